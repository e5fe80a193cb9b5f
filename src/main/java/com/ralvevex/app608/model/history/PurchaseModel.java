/*
 * A purchase as Gson reads it from the server, with getters only. It holds the order time, total
 * price, currency, status and whether it may be deleted. None of these values change after
 * parsing.
 */
package com.ralvevex.app608.model.history;

import com.ralvevex.app608.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A purchase of the signed-in user. status is 0 new, 1 in progress, 2 delivered, 3 returned. It
 * is Serializable because it is passed through bundles.
 */
public class PurchaseModel implements Serializable {

    private static final long serialVersionUID = 6538199605667537614L;

    @SerializedName("id")
    private int mId;

    @SerializedName("orderedTime")
    private long mOrderedTime;

    @SerializedName("price")
    private double mPrice;

    /**
     * A nested Currency object that is itself Serializable, so the whole purchase can be written
     * into a bundle.
     */
    @SerializedName("currency")
    private Currency mCurrency;

    @SerializedName("status")
    private int mStatus;

    /**
     * Comes from the server as its own flag. Nothing here derives it from the status.
     */
    @SerializedName("isAbleToDelete")
    private boolean mIsAbleToDelete;

    public int id() {
        return mId;
    }

    public long orderedTime() {
        return mOrderedTime;
    }

    public double price() {
        return mPrice;
    }

    public Currency currency() {
        return mCurrency;
    }

    public int status() {
        return mStatus;
    }

    public boolean isAbleToDelete() {
        return mIsAbleToDelete;
    }

    @Override
    public String toString() {
        return PurchaseModel.class.getSimpleName() + ", id<" + mId + ">, status<" + mStatus + ">";
    }
}
