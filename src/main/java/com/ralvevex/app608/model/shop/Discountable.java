/*
 * Contract for items with an optional discount and a per-currency discounted price.
 */
package com.ralvevex.app608.model.shop;

public interface Discountable {
    boolean isDiscount();

    float discount();

    double discountedPrice(int currencyId);
}
