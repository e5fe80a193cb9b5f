/*
 * Wraps one int so that Gson writes it as an object with a single bookingId key, which is the
 * shape of the request body.
 */
package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

/**
 * Body naming the booking to decline.
 */
public class BookingId {

    @SerializedName("bookingId")
    private int mBookingId;

    public BookingId(int bookingId) {
        mBookingId = bookingId;
    }

    @Override
    public String toString() {
        return BookingId.class.getSimpleName() + ", bookingId<" + mBookingId + ">";
    }
}
