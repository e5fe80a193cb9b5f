/*
 * Feature switches and limits that Gson reads from the settings object of the configuration. Every
 * field has only a getter, so the values stay as loaded. When a key is absent, its boolean reads
 * false and its number reads 0, which turns the matching feature off.
 */
package com.ralvevex.app608.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only switches of the application: which features are on, which payments and deliveries
 * are offered, the booking periods and the share links.
 */
public class AppSettings {

    @SerializedName("isShopAvailable")
    private boolean mIsShopAvailable;

    @SerializedName("isShopAvailableAllTime")
    private boolean mIsShopAvailableAllTime;

    @SerializedName("isPricesHidden")
    private boolean mIsPricesHidden;

    @SerializedName("isPickFromStoreAvailable")
    private boolean mIsPickFromStoreAvailable;

    /**
     * The three payment switches are read independently, and nothing in this class requires any of
     * them to be on.
     */
    @SerializedName("isDeliveryPaymentAvailable")
    private boolean mIsDeliveryPaymentAvailable;

    @SerializedName("isCashPaymentAvailable")
    private boolean mIsCashPaymentAvailable;

    @SerializedName("isCreditCardPaymentAvailable")
    private boolean mIsCreditCardPaymentAvailable;

    @SerializedName("isBookingAvailable")
    private boolean mIsBookingAvailable;

    @SerializedName("hasBookingFeedback")
    private boolean mHasBookingFeedback;

    @SerializedName("hasPurchaseFeedback")
    private boolean mHasPurchaseFeedback;

    @SerializedName("canUserPostFeed")
    private boolean mCanUserPostFeed;

    /**
     * A span in milliseconds, as the Ms suffix says. For example, 86400000 is one day.
     */
    @SerializedName("bookingCancellationTimeMs")
    private long mBookingCancellationTimeMs;

    @SerializedName("upfrontBookingPeriodMs")
    private long mUpfrontBookingPeriodMs;

    /**
     * Null when the JSON has no shareConfig key, so callers of getShareConfig must check for it.
     */
    @SerializedName("shareConfig")
    private ShareConfig mShareConfig;

    public boolean isShopAvailable() {
        return mIsShopAvailable;
    }

    public boolean isShopAvailableAllTime() {
        return mIsShopAvailableAllTime;
    }

    public boolean isPricesHidden() {
        return mIsPricesHidden;
    }

    public boolean isPickFromStoreAvailable() {
        return mIsPickFromStoreAvailable;
    }

    public boolean isDeliveryPaymentAvailable() {
        return mIsDeliveryPaymentAvailable;
    }

    public boolean isCashPaymentAvailable() {
        return mIsCashPaymentAvailable;
    }

    public boolean isCreditCardPaymentAvailable() {
        return mIsCreditCardPaymentAvailable;
    }

    public boolean isBookingAvailable() {
        return mIsBookingAvailable;
    }

    public boolean hasBookingFeedback() {
        return mHasBookingFeedback;
    }

    public boolean hasPurchaseFeedback() {
        return mHasPurchaseFeedback;
    }

    public boolean canUserPostFeed() {
        return mCanUserPostFeed;
    }

    public long bookingCancellationTimeMs() {
        return mBookingCancellationTimeMs;
    }

    /**
     * How far ahead a booking may be made; 0 means no limit.
     */
    public long upfrontBookingPeriodMs() {
        return mUpfrontBookingPeriodMs;
    }

    public ShareConfig getShareConfig() {
        return mShareConfig;
    }

    @Override
    public String toString() {
        // Only three of the flags are printed.
        return AppSettings.class.getSimpleName() + ", isShopAvailable<" + mIsShopAvailable + ">, isBookingAvailable<" + mIsBookingAvailable + ">, isPricesHidden<" + mIsPricesHidden + ">";
    }
}
