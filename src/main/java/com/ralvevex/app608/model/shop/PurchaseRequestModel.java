/*
 * Request body for a purchase, serialized by Gson under the keys orderProducts, paymentType,
 * delivery, comment and couponCode. It is filled only through setters, which
 * PurchaseRequestBuilder calls, and it has no getters.
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseRequestModel implements Serializable {

    private static final long serialVersionUID = 1984578802184129545L;

    @SerializedName("orderProducts")
    private List<PurchaseProduct> mProducts;

    /**
     * Left at 0, this equals PaymentType.CREDIT_CARD, so a request built without setPaymentType
     * reads as a card payment.
     */
    @SerializedName("paymentType")
    private int mPaymentType;

    @SerializedName("delivery")
    private PurchaseDelivery mDelivery;

    @SerializedName("comment")
    private String mComment;

    /**
     * Stays null when no coupon is set, and Gson then omits the key by default.
     */
    @SerializedName("couponCode")
    private String mCouponCode;

    public void setProducts(List<PurchaseProduct> products) {
        mProducts = products;
    }

    public void setPaymentType(int paymentType) {
        mPaymentType = paymentType;
    }

    public void setDelivery(PurchaseDelivery delivery) {
        mDelivery = delivery;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }

    public interface PaymentType {
        int CREDIT_CARD = 0;
        int CASH = 1;
    }
}
