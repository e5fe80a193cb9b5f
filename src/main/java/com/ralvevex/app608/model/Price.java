package com.ralvevex.app608.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A price value in one currency. It is Serializable because it is kept inside products passed
 * through bundles.
 */
public class Price implements Serializable {

    /**
     * Fixed so that a stored instance can still be read back as long as the fields stay
     * compatible; changing it makes older serialized products fail to read.
     */
    private static final long serialVersionUID = 6415838730290531457L;

    @SerializedName("value")
    private double mValue;

    @SerializedName("currencyId")
    private int mCurrencyId;

    /**
     * Deep copy; a null list gives null, not an empty list.
     */
    public static List<Price> arrayCopy(List<Price> another) {
        List<Price> prices = null;
        if (another != null) {
            prices = new ArrayList<>();
            for (Price price : another) {
                // Each element goes through the copy constructor, so changing a copy's value
                // leaves the source prices untouched. A null element in the list makes the copy
                // throw.
                prices.add(new Price(price));
            }
        }
        return prices;
    }

    public Price() {
    }

    /**
     * Copies both fields; another must not be null.
     */
    public Price(Price another) {
        mValue = another.mValue;
        mCurrencyId = another.mCurrencyId;
    }

    public double value() {
        return mValue;
    }

    public void setValue(double value) {
        mValue = value;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    public void setCurrencyId(int currencyId) {
        mCurrencyId = currencyId;
    }

    @Override
    public String toString() {
        return Price.class.getSimpleName() + ", value<" + mValue + ">, currencyId<" + mCurrencyId + ">";
    }
}
