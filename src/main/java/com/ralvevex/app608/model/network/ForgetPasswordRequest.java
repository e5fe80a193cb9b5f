package com.ralvevex.app608.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the forgotten password request: the e-mail the reset mail goes to.
 */
public class ForgetPasswordRequest {

    @SerializedName("email")
    private String mEmail;

    /**
     * The e-mail is passed as given; it is neither trimmed nor checked here.
     */
    public static ForgetPasswordRequest create(String email) {
        ForgetPasswordRequest request = new ForgetPasswordRequest();
        request.mEmail = email;
        return request;
    }

    @Override
    public String toString() {
        return ForgetPasswordRequest.class.getSimpleName() + ", email<" + mEmail + ">";
    }
}
