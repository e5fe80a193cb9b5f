/*
 * Immutable sub-product entry of a purchase line item, serialized by Gson with the sub-product id,
 * an amount and a count of free units; PurchaseRequestBuilder fills amount with the non-free
 * count.
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseSubProduct implements Serializable {

    private static final long serialVersionUID = -3316449203518225527L;

    @SerializedName("subProductId")
    private final int mSubProductId;

    @SerializedName("amount")
    private final int mAmount;

    @SerializedName("numberOfFree")
    private final int mNumberOfFree;

    public PurchaseSubProduct(int id, int amount, int numberOfFree) {
        // Only amount is checked, so any id and a negative numberOfFree are accepted as given.
        if (amount < 0) {
            throw new IllegalArgumentException("amount cannot be negative");
        }
        mSubProductId = id;
        mAmount = amount;
        mNumberOfFree = numberOfFree;
    }

    @Override
    public String toString() {
        // toString leaves out the number of free units.
        return PurchaseSubProduct.class.getSimpleName() + ", id<" + mSubProductId + ">, amount<" + mAmount + ">";
    }
}
