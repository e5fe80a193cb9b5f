package com.ralvevex.app608.component.stat;

import android.content.SharedPreferences;

/**
 * Keeps in the shared preferences whether the name and phone popup was shown once and how many
 * feed posts were sent since it was last shown.
 */
public class UserDataPopupConfig {

    private static final String FIRST_SHOWN_PREF = "USER_DATA_FIRST_SHOWN_PREF";
    private static final String FEED_COUNTER_PREF = "USER_DATA_FEED_COUNTER_PREF";

    /**
     * After the first showing, the popup comes back every 5 posts.
     */
    private static final int SHOW_COUNTER_THRESHOLD = 5;

    private final SharedPreferences mSharedPreferences;

    public UserDataPopupConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void incrementFeedCounter() {
        // Counts from 0 when nothing is stored.
        mSharedPreferences.edit().putInt(FEED_COUNTER_PREF, mSharedPreferences.getInt(FEED_COUNTER_PREF, 0) + 1).apply();
    }

    /**
     * After this, isShowCounterReached stays false until five more increments.
     */
    public void dropFeedCounter() {
        mSharedPreferences.edit().putInt(FEED_COUNTER_PREF, 0).apply();
    }

    /**
     * True at a count of 5 and above, until dropFeedCounter resets it.
     */
    public boolean isShowCounterReached() {
        return mSharedPreferences.getInt(FEED_COUNTER_PREF, 0) >= SHOW_COUNTER_THRESHOLD;
    }

    public boolean isFirstShown() {
        return mSharedPreferences.getBoolean(FIRST_SHOWN_PREF, false);
    }

    /**
     * Nothing in this class sets it back to false.
     */
    public void setFirstShown() {
        mSharedPreferences.edit().putBoolean(FIRST_SHOWN_PREF, true).apply();
    }
}
