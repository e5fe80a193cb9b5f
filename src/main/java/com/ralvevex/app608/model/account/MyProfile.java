/*
 * Read from JSON as one object that holds the user's display name, image name and three lists:
 * feed posts, purchase history and appointment history. There are no setters, and the getters
 * return the lists themselves.
 */
package com.ralvevex.app608.model.account;

import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.model.history.PurchaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only profile of the signed-in user with their posts, purchases and appointments.
 */
public class MyProfile {

    @SerializedName("name")
    private String mName;

    @SerializedName("imageName")
    private String mImageName;

    /**
     * FeedModel comes from the feed package and the two history types from the history package. A
     * missing key leaves a list null rather than empty.
     */
    @SerializedName("feeds")
    private List<FeedModel> mFeeds;

    @SerializedName("purchases")
    private List<PurchaseModel> mPurchases;

    @SerializedName("appointments")
    private List<AppointmentModel> mAppointments;

    public String name() {
        return mName;
    }

    public String imageName() {
        return mImageName;
    }

    public List<FeedModel> feeds() {
        return mFeeds;
    }

    public List<PurchaseModel> purchases() {
        return mPurchases;
    }

    public List<AppointmentModel> appointments() {
        return mAppointments;
    }

    @Override
    public String toString() {
        return MyProfile.class.getSimpleName() + ", name<" + mName + ">";
    }
}
