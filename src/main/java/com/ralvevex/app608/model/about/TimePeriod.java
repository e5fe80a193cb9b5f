package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only period of a day. start and end are milliseconds whose UTC time of day is the shop-local
 * hour; an end before the start crosses midnight.
 */
public class TimePeriod {

    /**
     * Only the time of day matters, e.g. 32400000 is 09:00 UTC, read as 9 am shop time.
     */
    @SerializedName("start")
    private long mStart;

    /**
     * An end of 3600000 with a start of 79200000 means 22:00 to 01:00 of the next day.
     */
    @SerializedName("end")
    private long mEnd;

    public long start() {
        return mStart;
    }

    public long end() {
        return mEnd;
    }

    @Override
    public String toString() {
        return TimePeriod.class.getSimpleName() + ", start<" + mStart + ">, end<" + mEnd + ">";
    }
}
