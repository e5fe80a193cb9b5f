/*
 * Gson-mapped purchase reply that carries only a redirect URL, null when the JSON has no
 * redirectUrl key.
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

public class PurchaseResponse {

    @SerializedName("redirectUrl")
    private String mRedirectUrl;

    public String redirectUrl() {
        return mRedirectUrl;
    }

    @Override
    public String toString() {
        return PurchaseResponse.class.getSimpleName() + ", url<" + mRedirectUrl + ">";
    }
}
