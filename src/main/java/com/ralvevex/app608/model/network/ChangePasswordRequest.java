package com.ralvevex.app608.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password change: the current password and the new one.
 */
public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    private String mOldPassword;

    @SerializedName("newPassword")
    private String mNewPassword;

    /**
     * currentPassword is sent under the key oldPassword; the default toString prints no field, so
     * neither password is printed.
     */
    public static ChangePasswordRequest create(String currentPassword, String newPassword) {
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.mOldPassword = currentPassword;
        request.mNewPassword = newPassword;
        return request;
    }
}
