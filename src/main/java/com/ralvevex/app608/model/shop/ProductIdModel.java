/*
 * Gson-serializable wrapper that sends one product id under the key productId; the id is fixed at
 * construction and is otherwise visible only through toString.
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

public class ProductIdModel {

    @SerializedName("productId")
    private int mProductId;

    public ProductIdModel(int productId) {
        mProductId = productId;
    }

    @Override
    public String toString() {
        return ProductIdModel.class.getSimpleName() + ", id<" + mProductId + ">";
    }
}
