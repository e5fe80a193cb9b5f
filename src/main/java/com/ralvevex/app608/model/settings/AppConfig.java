/*
 * The whole startup configuration as one Gson object with getters only. The three validity checks
 * test only that the brand, the settings and a non-empty navigation list are present. Other lists
 * and objects can still be null when the JSON omits their keys.
 */
package com.ralvevex.app608.model.settings;

import com.ralvevex.app608.model.about.DailySchedule;
import com.ralvevex.app608.model.about.TermsOfUse;
import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only configuration of the application as loaded at start: brand, settings, drawer items,
 * delivery providers, currencies, opening hours and terms of use.
 */
public class AppConfig {

    @SerializedName("brand")
    private AppBrand mBrand;

    @SerializedName("settings")
    private AppSettings mSettings;

    @SerializedName("navigationItems")
    private List<NavigationItem> mNavigationItems;

    @SerializedName("deliveryProviders")
    private List<DeliveryProvider> mDeliveryProviders;

    @SerializedName("currencies")
    private List<Currency> mCurrencies;

    /**
     * An int, so the offset is held in whole hours.
     */
    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;

    @SerializedName("dailySchedules")
    private List<DailySchedule> mDailySchedules;

    /**
     * Terms of use arrive both as a file name and as a TermsOfUse object. The two are separate
     * fields, and either can be null.
     */
    @SerializedName("termsOfUseFileName")
    private String mTermsOfUseFileName;

    @SerializedName("termsOfUse")
    private TermsOfUse mTermsOfUse;

    public AppBrand brand() {
        return mBrand;
    }

    public AppSettings settings() {
        return mSettings;
    }

    public List<NavigationItem> navigationItems() {
        return mNavigationItems;
    }

    public List<DeliveryProvider> deliveryProviders() {
        return mDeliveryProviders;
    }

    public List<Currency> currencies() {
        return mCurrencies;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }

    public String getTermsOfUseFileName() {
        return mTermsOfUseFileName;
    }

    public TermsOfUse getTermsOfUse() {
        return mTermsOfUse;
    }

    /**
     * Valid with at least one navigation item, as AppConfigStorage.isValid asks.
     */
    public boolean isNavigationItemsValid() {
        // A null list and an empty list both give false here.
        return !Utils.isEmpty(mNavigationItems);
    }

    public boolean isBrandValid() {
        // Only presence is checked. A brand with no color, logo or watermark still passes.
        return mBrand != null;
    }

    public boolean isSettingsValid() {
        // Only presence is checked, not any of the switches inside.
        return mSettings != null;
    }

    @Override
    public String toString() {
        // Prints the nested brand and settings through their own toString, and prints the whole
        // navigation list.
        return AppConfig.class.getSimpleName() + ", brand<" + mBrand + ">, settings<" + mSettings + ">, navigationItems<" + mNavigationItems + ">";
    }
}
