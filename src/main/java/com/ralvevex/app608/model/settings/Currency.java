package com.ralvevex.app608.model.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only currency of the application. It is Serializable because it is kept inside purchases
 * passed through bundles.
 */
public class Currency implements Serializable {

    /**
     * Changing it breaks reading purchases that hold a currency serialized under the old value.
     */
    private static final long serialVersionUID = -3928265078315960452L;

    @SerializedName("id")
    private int mId;

    @SerializedName("code")
    private String mCode;

    @SerializedName("symbol")
    private String mSymbol;

    /**
     * DeliveryProvider matches this id against ShipmentPrice.currencyId to pick a shipping price.
     */
    public int id() {
        return mId;
    }

    public String code() {
        return mCode;
    }

    public String symbol() {
        return mSymbol;
    }

    @Override
    public String toString() {
        return Currency.class.getSimpleName() + ", id<" + mId + ">, code<" + mCode + ">, symbol<" + mSymbol + ">";
    }
}
