/*
 * Gson-mapped reply holding one integer discount amount, read through discount().
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

public class DiscountAmount {

    @SerializedName("discountAmount")
    private int mDiscountAmount;

    public int discount() {
        return mDiscountAmount;
    }
}
