/*
 * Delivery part of a purchase request, serialized by Gson as type, address and shipmentProviderId
 * and filled through setters only. DeliveryType lists the type codes.
 */
package com.ralvevex.app608.model.shop;

import com.ralvevex.app608.model.account.AccountAddress;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseDelivery implements Serializable {

    private static final long serialVersionUID = -2710086418606790562L;

    /**
     * Left unset, this stays 0, which equals DeliveryType.DELIVERY.
     */
    @SerializedName("type")
    private int mDeliveryType;

    @SerializedName("address")
    private AccountAddress mAddress;

    /**
     * Boxed so it stays null, which Gson leaves out by default, until setShipmentProviderId is
     * called.
     */
    @SerializedName("shipmentProviderId")
    private Integer mShipmentProviderId;

    public void setDeliveryType(int deliveryType) {
        mDeliveryType = deliveryType;
    }

    public void setAddress(AccountAddress address) {
        mAddress = address;
    }

    public void setShipmentProviderId(int shipmentProviderId) {
        mShipmentProviderId = shipmentProviderId;
    }

    public interface DeliveryType {
        int PICK_FROM_STORE = 1;
        int DELIVERY = 0;
    }
}
