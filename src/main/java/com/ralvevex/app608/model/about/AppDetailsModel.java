/*
 * Holds a business's About data as read from JSON. Each field maps to the key in its
 * SerializedName annotation and is read only through the accessor of the same name, because the
 * class has no setters. The nested lists use DailySchedule, Location and PhoneNumber. A key
 * missing from the JSON leaves a list or string null and a number at 0.
 */
package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only details of a business for its About screen: description, contacts, template,
 * opening hours, locations and terms of use.
 */
public class AppDetailsModel {

    @SerializedName("name")
    private String mName;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("templateType")
    private int mTemplateType;

    @SerializedName("webSiteUrl")
    private String mWebSiteUrl;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("termsOfUseText")
    private String mTermsOfUseText;

    /**
     * The offset is a whole number of hours in an int, so it cannot hold a half-hour zone. It
     * belongs with dailySchedules, the same pair that ShopSchedule holds.
     */
    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;

    @SerializedName("dailySchedules")
    private List<DailySchedule> mDailySchedules;

    @SerializedName("locations")
    private List<Location> mLocations;

    @SerializedName("phoneNumbers")
    private List<PhoneNumber> mPhoneNumbers;

    public String name() {
        return mName;
    }

    public String description() {
        return mDescription;
    }

    public String imageName() {
        return mImageName;
    }

    public int templateType() {
        return mTemplateType;
    }

    public String webSiteUrl() {
        return mWebSiteUrl;
    }

    public String email() {
        return mEmail;
    }

    public String termsOfUseText() {
        return mTermsOfUseText;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it also changes this model.
     */
    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }

    public List<Location> locations() {
        return mLocations;
    }

    public List<PhoneNumber> phoneNumbers() {
        return mPhoneNumbers;
    }

    @Override
    public String toString() {
        // Logs only the name; the contacts, schedules and locations are left out.
        return AppDetailsModel.class.getSimpleName() + ", name<" + mName + ">";
    }
}
