/*
 * Holds one weekday's hours as read from JSON. Two flags say whether the day or the lunch break is
 * off, and TimePeriod values give the work and lunch spans.
 */
package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only opening hours of one day of the week (0 Sunday to 6 Saturday).
 */
public class DailySchedule {

    @SerializedName("dayOfWeek")
    private int mDayOfWeek;

    @SerializedName("isDayOff")
    private boolean mIsDayOff;

    @SerializedName("isLunchTimeOff")
    private boolean mIsLunchTimeOff;

    /**
     * Null when the JSON leaves the key out. Nothing here checks this value against the flags
     * above.
     */
    @SerializedName("workTime")
    private TimePeriod mWorkTime;

    @SerializedName("lunchTime")
    private TimePeriod mLunchTime;

    public int dayOfWeek() {
        return mDayOfWeek;
    }

    public boolean isDayOff() {
        return mIsDayOff;
    }

    public boolean isLunchTimeOff() {
        return mIsLunchTimeOff;
    }

    public TimePeriod workTime() {
        return mWorkTime;
    }

    public TimePeriod lunchTime() {
        return mLunchTime;
    }

    @Override
    public String toString() {
        return DailySchedule.class.getSimpleName() + ", dayOfWeek<" + mDayOfWeek + ">, isDayOff<" + mIsDayOff + ">";
    }
}
