/*
 * Wraps a single phone number string from the JSON key phoneNumber, so it can sit in a list of a
 * business's contacts.
 */
package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only phone number of a business.
 */
public class PhoneNumber {

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    public String phoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public String toString() {
        return PhoneNumber.class.getSimpleName() + ", phoneNumber<" + mPhoneNumber + ">";
    }
}
