/*
 * Holds the shop's offset in hours together with its per-day schedules. Unlike AppDetailsModel it
 * has a constructor, so it can be built from these two values and written back out by Gson.
 */
package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Opening hours of the shop with the shop's offset from GMT; kept in the preferences as JSON.
 */
public class ShopSchedule {

    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;

    @SerializedName("dailySchedules")
    private List<DailySchedule> mDailySchedules;

    public ShopSchedule(int timeOffsetInHours, List<DailySchedule> dailySchedules) {
        mTimeOffsetInHours = timeOffsetInHours;
        // Stores the caller's list itself, so later changes to that list show up here.
        mDailySchedules = dailySchedules;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }

    @Override
    public String toString() {
        return ShopSchedule.class.getSimpleName() + ", timeOffsetInHours<" + mTimeOffsetInHours + ">, dailySchedules<" + mDailySchedules + ">";
    }
}
