package com.ralvevex.app608.component.stat;

import android.content.SharedPreferences;

/**
 * Keeps in the shared preferences what the share and rate prompts depend on: the foreground time
 * gathered toward the share prompt and its threshold, the uses counted toward the rate prompt, and
 * whether the user already shared or rated the app.
 */
public class MarketingPopupConfig {

    private static final String TILL_SHARE_DURATION_PREF = "TILL_SHARE_DURATION_PREF";
    private static final String SHARE_TIME_THRESHOLD_PREF = "SHARE_TIME_THRESHOLD_PREF";
    private static final String TILL_RATE_COUNTER_PREF = "TILL_RATE_COUNTER_PREF";
    private static final String IS_SHARED_PREF = "IS_SHARED_PREF";
    private static final String IS_RATED_PREF = "IS_RATED_PREF";

    /**
     * 10 minutes in the foreground before the first share prompt.
     */
    private static final long DEFAULT_SHARE_TIME_THRESHOLD_MS = 10 * 60 * 1000;

    private final SharedPreferences mPreferences;

    public MarketingPopupConfig(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Adds sessionDurationMs to the stored total, which starts from 0 when nothing is stored yet.
     */
    public void increaseTillShareDuration(long sessionDurationMs) {
        mPreferences.edit().putLong(TILL_SHARE_DURATION_PREF, tillShareSessionDuration() + sessionDurationMs).apply();
    }

    /**
     * The total foreground time so far, in milliseconds.
     */
    public long tillShareSessionDuration() {
        return mPreferences.getLong(TILL_SHARE_DURATION_PREF, 0);
    }

    /**
     * Doubles the current threshold, or the default when none is stored, so successive calls give
     * 20, 40, then 80 minutes.
     */
    public void doubleShareTimeThreshold() {
        long threshold = mPreferences.getLong(SHARE_TIME_THRESHOLD_PREF, DEFAULT_SHARE_TIME_THRESHOLD_MS);
        mPreferences.edit().putLong(SHARE_TIME_THRESHOLD_PREF, threshold * 2).apply();
    }

    /**
     * The foreground time after which the share prompt shows.
     */
    public long shareTimeThreshold() {
        return mPreferences.getLong(SHARE_TIME_THRESHOLD_PREF, DEFAULT_SHARE_TIME_THRESHOLD_MS);
    }

    /**
     * Counts one more use toward the rate prompt; returns the count.
     */
    public int increaseTillRateCounter() {
        // The first call gives 1, and the count restarts from 1 after clearTillRateCounter.
        int counter = mPreferences.getInt(TILL_RATE_COUNTER_PREF, 0) + 1;
        mPreferences.edit().putInt(TILL_RATE_COUNTER_PREF, counter).apply();
        return counter;
    }

    public void clearTillRateCounter() {
        mPreferences.edit().putInt(TILL_RATE_COUNTER_PREF, 0).apply();
    }

    /**
     * Nothing in this class sets it back to false.
     */
    public void setIsSharedTrue() {
        mPreferences.edit().putBoolean(IS_SHARED_PREF, true).apply();
    }

    /**
     * Nothing in this class sets it back to false.
     */
    public void setIsRatedTrue() {
        mPreferences.edit().putBoolean(IS_RATED_PREF, true).apply();
    }

    public boolean isShared() {
        return mPreferences.getBoolean(IS_SHARED_PREF, false);
    }

    public boolean isRated() {
        return mPreferences.getBoolean(IS_RATED_PREF, false);
    }
}
