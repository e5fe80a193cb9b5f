/*
 * Models the account record: identity, contact fields, profile image, gender, birthday, and nested
 * address and settings objects, each mapped to a JSON key. Every field except id has a setter, so
 * id is set only when an instance is read from JSON or deserialized. isValidForPurchaseOrBooking
 * checks the four contact fields through Utils.isEmpty.
 */
package com.ralvevex.app608.model.account;

import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the server knows them. It is Serializable because it is passed through
 * bundles, and kept as JSON by the account manager.
 */
public class Account implements Serializable {

    /**
     * Fixed version id for Java serialization. Changing it makes instances serialized earlier fail
     * to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 5385168197250526176L;

    @SerializedName("id")
    private int mId;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("gender")
    private int mGender;

    /**
     * Stored as a long; a missing key leaves it at 0.
     */
    @SerializedName("birthday")
    private long mBirthday;

    /**
     * AccountAddress and AccountSettings are both Serializable. Java serialization of this class
     * needs that, or writing a non-null address or settings would throw NotSerializableException.
     */
    @SerializedName("address")
    private AccountAddress mAddress;

    @SerializedName("settings")
    private AccountSettings mSettings;

    public int id() {
        return mId;
    }

    public String email() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String firstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String lastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String phoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public int gender() {
        return mGender;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public long birthday() {
        return mBirthday;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public AccountAddress address() {
        return mAddress;
    }

    public void setAddress(AccountAddress address) {
        mAddress = address;
    }

    public AccountSettings settings() {
        return mSettings;
    }

    public void setSettings(AccountSettings settings) {
        mSettings = settings;
    }

    /**
     * A purchase or booking needs both names, the phone number and the e-mail; the personal info
     * dialog asks for whichever is empty.
     */
    public boolean isValidForPurchaseOrBooking() {
        // The address plays no part in this check. For example, an account with a first name, last
        // name and e-mail but a null phone number gives false.
        return !Utils.isEmpty(mFirstName) && !Utils.isEmpty(mLastName)
                && !Utils.isEmpty(mPhoneNumber) && !Utils.isEmpty(mEmail);
    }

    @Override
    public String toString() {
        return Account.class.getSimpleName() + ", id<" + mId + ">, email<" + mEmail + ">";
    }
}
