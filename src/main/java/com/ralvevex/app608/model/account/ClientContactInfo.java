/*
 * A write-only request body with four contact fields and only setters. Fields that are never set
 * stay null, and with Gson's default settings null fields are left out of the JSON.
 */
package com.ralvevex.app608.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the contact info change; only the parts that were set are sent.
 */
public class ClientContactInfo {

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @SerializedName("email")
    private String mEmail;

    public ClientContactInfo() {
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    @Override
    public String toString() {
        // Prints all four fields; a field that was never set shows as null.
        return ClientContactInfo.class.getSimpleName() + ", firstName<" + mFirstName + ">, lastName<" + mLastName + ">, phoneNumber<" + mPhoneNumber + ">, email<" + mEmail + ">";
    }
}
