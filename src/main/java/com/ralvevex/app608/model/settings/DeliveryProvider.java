package com.ralvevex.app608.model.settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only delivery provider with its shipping prices, one per currency.
 */
public class DeliveryProvider {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("isMinimumPriceEnabled")
    private boolean mIsMinimumPriceEnabled;

    @SerializedName("shipmentPrices")
    private List<ShipmentPrice> mShipmentPrices;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public boolean isMinimumPriceEnabled() {
        return mIsMinimumPriceEnabled;
    }

    /**
     * The shipping price in the currency; 0 when the provider has none for it.
     */
    public double shippingPrice(int currencyId) {
        ShipmentPrice price = shipmentPrice(currencyId);
        // A missing price gives 0, the same as a free one, so callers cannot tell them apart here.
        return price != null ? price.value() : 0;
    }

    /**
     * The order price from which shipping is free in the currency; 0 when the provider has none
     * for it.
     */
    public double minPriceForFreeShipping(int currencyId) {
        ShipmentPrice price = shipmentPrice(currencyId);
        // Same 0 fallback: with prices for currencies 1 and 2, asking for 3 gives 0.
        return price != null ? price.minimumPriceForFreeShipping() : 0;
    }

    /**
     * Linear search: with duplicate currency ids the first entry wins; a null list or no match
     * gives null.
     */
    private ShipmentPrice shipmentPrice(int currencyId) {
        if (mShipmentPrices != null) {
            for (ShipmentPrice price : mShipmentPrices) {
                if (price.currencyId() == currencyId) {
                    return price;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return DeliveryProvider.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">";
    }
}
