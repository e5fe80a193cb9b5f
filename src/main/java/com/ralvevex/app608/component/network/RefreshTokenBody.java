/*
 * Request body for refreshToken; @SerializedName makes Gson write mToken under the key token,
 * overriding the naming policy.
 */
package com.ralvevex.app608.component.network;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenBody {

    @SerializedName("token")
    String mToken;

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
