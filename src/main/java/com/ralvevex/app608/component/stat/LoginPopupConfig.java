/*
 * Stores one boolean flag under a single preferences key. setDialogShown writes it in the
 * background with apply, and isDialogShown reads it back. The flag reads as false until the first
 * write.
 */
package com.ralvevex.app608.component.stat;

import android.content.SharedPreferences;

/**
 * Remembers in the shared preferences whether the login dialog is being shown.
 */
public class LoginPopupConfig {

    private static final String DIALOG_SHOWN_PREF = "LOGIN_DIALOG_SHOWN_PREF";

    private final SharedPreferences mPreferences;

    public LoginPopupConfig(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public void setDialogShown(boolean isShown) {
        mPreferences.edit().putBoolean(DIALOG_SHOWN_PREF, isShown).apply();
    }

    public boolean isDialogShown() {
        return mPreferences.getBoolean(DIALOG_SHOWN_PREF, false);
    }
}
