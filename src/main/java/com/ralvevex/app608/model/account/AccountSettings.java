package com.ralvevex.app608.model.account;

import com.ralvevex.app608.util.LanguageUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Settings of the user or, without an account, of the device: notifications, language and
 * currency. It is Serializable because it is kept inside the Account.
 */
public class AccountSettings implements Serializable {

    /**
     * This class is written as part of the Account, so changing this value also makes stored
     * accounts fail to read.
     */
    private static final long serialVersionUID = 9021443718529628682L;

    /**
     * False when absent, so notifications stay off unless true is sent.
     */
    @SerializedName("showNotifications")
    private boolean mShowNotifications;

    /**
     * Turned into a code by getLanguageCode; the mapping lives in LanguageUtils.
     */
    @SerializedName("languageId")
    private int mLanguageId;

    /**
     * 0 when the key is absent, the same as an explicitly sent 0.
     */
    @SerializedName("currencyId")
    private int mCurrencyId;

    public AccountSettings() {
    }

    public boolean showNotifications() {
        return mShowNotifications;
    }

    public void setShowNotifications(boolean showNotifications) {
        mShowNotifications = showNotifications;
    }

    public int languageId() {
        return mLanguageId;
    }

    public void setLanguageId(int languageId) {
        mLanguageId = languageId;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    public void setCurrencyId(int currencyId) {
        mCurrencyId = currencyId;
    }

    /**
     * The code of the language chosen by languageId, as LanguageUtils gives it.
     */
    public String getLanguageCode() {
        return LanguageUtils.getLanguageCode(mLanguageId);
    }

    @Override
    public String toString() {
        return AccountSettings.class.getSimpleName() + ", showNotifications<" + mShowNotifications + ">, languageId<" + mLanguageId + ">, currencyId<" + mCurrencyId + ">";
    }
}
