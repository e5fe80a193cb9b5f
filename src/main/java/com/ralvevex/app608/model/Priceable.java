package com.ralvevex.app608.model;

/**
 * Shared by items that have a price per currency.
 */
public interface Priceable {
    /**
     * What is returned for a currency the item has no price in is left to the implementer.
     */
    double price(int currencyId);
}
