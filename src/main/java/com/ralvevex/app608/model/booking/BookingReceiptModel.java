/*
 * Builds the request body for booking an appointment. create pulls the staff id and one id per
 * picked service out of the models, and Gson writes the four fields under their serialized names.
 */
package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a booking: the staff, the ids of the services, the start time and the comment.
 */
public class BookingReceiptModel {

    @SerializedName("staffId")
    private int mStaffId;

    @SerializedName("serviceIds")
    private List<Integer> mServiceIds;

    @SerializedName("dateTime")
    private long mDateTime;

    @SerializedName("comment")
    private String mComment;

    public static BookingReceiptModel create(BookingStaffModel staff, List<BookingServiceModel> services, long dateTime, String comment) {
        BookingReceiptModel model = new BookingReceiptModel();
        model.mStaffId = staff.id();
        // Ids keep the order of the services list, duplicates included; an empty services list
        // gives an empty serviceIds array.
        model.mServiceIds = new ArrayList<>();
        for (BookingServiceModel service : services) {
            model.mServiceIds.add(service.id());
        }
        model.mDateTime = dateTime;
        model.mComment = comment;
        return model;
    }

    @Override
    public String toString() {
        // The comment text is left out of the log string.
        return BookingReceiptModel.class.getSimpleName() + ", staffId<" + mStaffId + ">, serviceIds<" + mServiceIds + ">, dateTime<" + mDateTime + ">";
    }
}
