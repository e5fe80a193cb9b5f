/*
 * Holds a shipping price read by Gson from the keys value, minimumPriceForFreeShipping and
 * currencyId, with read-only accessors and a toString that prints all three fields.
 */
package com.ralvevex.app608.model.settings;

import com.google.gson.annotations.SerializedName;

public class ShipmentPrice {

    /**
     * Only Gson sets these fields, by reflection, because no constructor or setter here assigns
     * them, so each stays 0 when the JSON lacks its key.
     */
    @SerializedName("value")
    private double mValue;

    @SerializedName("minimumPriceForFreeShipping")
    private double mMinimumPriceForFreeShipping;

    @SerializedName("currencyId")
    private int mCurrencyId;

    public double value() {
        return mValue;
    }

    public double minimumPriceForFreeShipping() {
        return mMinimumPriceForFreeShipping;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    @Override
    public String toString() {
        return ShipmentPrice.class.getSimpleName() + ", mValue<" + mValue + ">, mMinimumPriceForFreeShipping<" + mMinimumPriceForFreeShipping + ">, mCurrencyId<" + mCurrencyId + ">";
    }
}
