package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only day of a booking month: its GMT midnight and whether it has free time.
 */
public class BookingMonthDay {

    /**
     * Milliseconds of GMT midnight. Compare it in GMT, since a local zone can shift it onto the
     * previous day.
     */
    @SerializedName("dateTime")
    private long mDateTime;

    @SerializedName("isFree")
    private boolean mIsFree;

    public long dateTime() {
        return mDateTime;
    }

    public boolean isFree() {
        return mIsFree;
    }

    @Override
    public String toString() {
        return BookingMonthDay.class.getSimpleName() + ", dateTime<" + mDateTime + ">, isFree<" + mIsFree + ">";
    }
}
