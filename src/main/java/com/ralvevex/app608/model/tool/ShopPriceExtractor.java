/*
 * Picks a price value for a currency. It returns the first match for the id, the first price when
 * the id is -1, and 0 for an empty list or no match.
 */
package com.ralvevex.app608.model.tool;

import com.ralvevex.app608.model.Price;

import java.util.List;

public class ShopPriceExtractor {
    
    public static double extract(List<Price> prices, int currencyId) {
        double value = 0;
        if (!prices.isEmpty()) {
            if (currencyId != -1) {
                for (Price price : prices) {
                    if (price.currencyId() == currencyId)
                        return price.value();
                }
            } else {
                return prices.get(0).value();
            }
        }
        return value;
    }
}
