/*
 * Formats a price as the currency symbol followed by the amount with two decimals. The overloads
 * differ only in which amount they read from the model (plain, discounted or total) keyed by the
 * currency id, or they take the amount directly. A null currency yields an empty string without
 * reading the model.
 */
package com.ralvevex.app608.util;

import android.support.annotation.NonNull;

import com.ralvevex.app608.model.Priceable;
import com.ralvevex.app608.model.TotalPriceable;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.Discountable;

import java.util.Locale;

public class PriceFormatter {
    private static final String PRICE_FORMAT = "%.2f";

    public static String format(Currency currency, Priceable price) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, price.price(currency.id())) : "";
    }

    public static String format(Currency currency, Discountable price) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, price.discountedPrice(currency.id())) : "";
    }

    public static String format(Currency currency, TotalPriceable price) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, price.totalPrice(currency.id())) : "";
    }

    public static String format(Currency currency, double price) {
        return isCurrencyValid(currency) ? getFormattedPrice(currency, price) : "";
    }

    private static boolean isCurrencyValid(Currency currency) {
        return currency != null;
    }

    private static String getFormattedPrice(@NonNull Currency currency, double price) {
        // The symbol becomes part of the format string. Example: symbol "$" and 12.5 give
        // "$12.50", while a default locale using decimal commas gives "$12,50".
        return String.format(Locale.getDefault(), currency.symbol() + PRICE_FORMAT, price);
    }
}
