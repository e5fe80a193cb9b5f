package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only free hour of a day: its start and its length in minutes (0 shows none).
 */
public class BookingDayHour {

    @SerializedName("dateTime")
    private long mDateTime;

    /**
     * 0 is also what Gson leaves when the key is missing, so both read as no length.
     */
    @SerializedName("duration")
    private int mDuration;

    public long dateTime() {
        return mDateTime;
    }

    public int duration() {
        return mDuration;
    }

    @Override
    public String toString() {
        return BookingDayHour.class.getSimpleName() + ", dateTime<" + mDateTime + ">, duration<" + mDuration + ">";
    }
}
