/*
 * Immutable line item of a purchase request: a product id, its picked sub-products, an optional
 * dimension id and an amount, each serialized by Gson under the key shown.
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseProduct implements Serializable {

    private static final long serialVersionUID = -3753281883423135359L;

    @SerializedName("productId")
    private final int mProductId;

    @SerializedName("subProducts")
    private final List<PurchaseSubProduct> mSubproducts;

    /**
     * Boxed so a product with no picked dimension carries null, which Gson omits by default.
     */
    @SerializedName("dimensionId")
    private final Integer mDimensionId;

    @SerializedName("amount")
    private final int mAmount;

    public PurchaseProduct(int productId, List<PurchaseSubProduct> subProducts,
                           Integer dimensionId, int amount) {
        mProductId = productId;
        // The list is stored as given, and PurchaseRequestBuilder passes a fresh list that may be
        // empty.
        mSubproducts = subProducts;
        mDimensionId = dimensionId;
        mAmount = amount;
    }
}
