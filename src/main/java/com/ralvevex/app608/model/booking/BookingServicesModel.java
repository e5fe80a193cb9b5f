/*
 * Holds a staff member's bookable services grouped into categories, filled by Gson from the
 * categories field; categories() returns that same list, which is null when the field was missing.
 */
package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only services of a staff member, by category.
 */
public class BookingServicesModel {

    @SerializedName("categories")
    private List<BookingCategoryModel> mCategories;

    public List<BookingCategoryModel> categories() {
        return mCategories;
    }

    @Override
    public String toString() {
        return BookingServicesModel.class.getSimpleName() + ", categories<" + mCategories + ">";
    }
}
