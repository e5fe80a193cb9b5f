/*
 * Holds an account's country, city, street address and zip code as plain strings under matching
 * JSON keys. Each has a getter and a setter, and none is validated.
 */
package com.ralvevex.app608.model.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Postal address of the account. It is Serializable because it is kept inside the Account.
 */
public class AccountAddress implements Serializable {

    /**
     * Version id for Java serialization. It must stay the same for instances that were passed or
     * stored to be read back.
     */
    private static final long serialVersionUID = 257265966477313241L;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("city")
    private String mCity;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("zipCode")
    private String mZipCode;

    /**
     * No field gets a default value, so all four strings start as null.
     */
    public AccountAddress() {
    }

    public String country() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String city() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String address() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String zipCode() {
        return mZipCode;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }

    @Override
    public String toString() {
        return AccountAddress.class.getSimpleName() + ", country<" + mCountry + ">, city<" + mCity + ">";
    }
}
