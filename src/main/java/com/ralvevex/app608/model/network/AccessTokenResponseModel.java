/*
 * Gson maps the snake_case JSON keys access_token and refresh_token onto the two fields. There are
 * getters only, and either token is null when its key is missing.
 */
package com.ralvevex.app608.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only OAuth token answer of login, registration and token refresh.
 */
public class AccessTokenResponseModel {

    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("refresh_token")
    private String mRefreshToken;

    public String accessToken() {
        return mAccessToken;
    }

    public String refreshToken() {
        return mRefreshToken;
    }

    @Override
    public String toString() {
        // Reports only whether each token is present, so printing this object never writes the
        // token values.
        return AccessTokenResponseModel.class.getSimpleName() + ", hasAccessToken<" + (mAccessToken != null) + ">, hasRefreshToken<" + (mRefreshToken != null) + ">";
    }
}
