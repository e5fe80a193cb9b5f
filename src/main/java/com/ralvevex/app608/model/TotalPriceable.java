package com.ralvevex.app608.model;

/**
 * Shared by items whose price in a currency adds up several parts, e.g. quantity and extras.
 */
public interface TotalPriceable {
    /**
     * The result covers all parts, so it is not the plain unit price from Priceable.
     */
    double totalPrice(int currencyId);
}
