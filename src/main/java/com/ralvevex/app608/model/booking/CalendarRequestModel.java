package com.ralvevex.app608.model.booking;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body asking for the free days of a month, or the free hours of a day, of a staff member for the
 * chosen services.
 */
public class CalendarRequestModel {

    @SerializedName("appId")
    private int mAppId;

    @SerializedName("staffId")
    private int mStaffId;

    @SerializedName("serviceIds")
    private List<Integer> mServiceIds;

    @SerializedName("dateTime")
    private long mDateTime;

    /**
     * Staff and services must not be null. Ids are copied in list order into a new list, and no
     * services sends an empty array. dateTime is sent exactly as given.
     */
    public static CalendarRequestModel create(BookingStaffModel staff, List<BookingServiceModel> services, int appId, long dateTime) {
        CalendarRequestModel model = new CalendarRequestModel();
        model.mAppId = appId;
        model.mStaffId = staff.id();
        model.mServiceIds = new ArrayList<>();
        for (BookingServiceModel service : services) {
            model.mServiceIds.add(service.id());
        }
        model.mDateTime = dateTime;
        return model;
    }

    @Override
    public String toString() {
        return CalendarRequestModel.class.getSimpleName() + ", appId<" + mAppId + ">, staffId<" + mStaffId + ">, serviceIds<" + mServiceIds + ">, dateTime<" + mDateTime + ">";
    }
}
