/*
 * Groups a category name with two lists of BookingServiceModel read from JSON: single services
 * under services and group services under groupServices. Both lists use the same type, so only the
 * list an item sits in tells the two kinds apart.
 */
package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only category of services with its single services and its group services.
 */
public class BookingCategoryModel {

    @SerializedName("name")
    private String mName;

    @SerializedName("services")
    private List<BookingServiceModel> mServices;

    @SerializedName("groupServices")
    private List<BookingServiceModel> mGroupServices;

    public String name() {
        return mName;
    }

    public List<BookingServiceModel> services() {
        return mServices;
    }

    public List<BookingServiceModel> groupServices() {
        return mGroupServices;
    }

    @Override
    public String toString() {
        return BookingCategoryModel.class.getSimpleName() + ", name<" + mName + ">";
    }
}
