package com.ralvevex.app608.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only share texts: the one for the application, and the link patterns for a post and a
 * product in which the replaceable key stands for the id.
 */
public class ShareConfig {

    /**
     * Gson fills these only from these keys. There are no setters, and any missing key stays null.
     */
    @SerializedName("app")
    private String mApp;

    @SerializedName("feedPattern")
    private String mFeedPattern;

    @SerializedName("productPattern")
    private String mProductPattern;

    @SerializedName("replaceableKey")
    private String mReplaceableKey;

    public String getApp() {
        return mApp;
    }

    public String getFeedPattern() {
        return mFeedPattern;
    }

    public String getProductPattern() {
        return mProductPattern;
    }

    /**
     * The substring that both patterns share and that is swapped out for the id.
     */
    public String getReplaceableKey() {
        return mReplaceableKey;
    }

    @Override
    public String toString() {
        return ShareConfig.class.getSimpleName() + ", app<" + mApp + ">, feedPattern<" + mFeedPattern + ">, productPattern<" + mProductPattern + ">, replaceableKey<" + mReplaceableKey + ">";
    }
}
