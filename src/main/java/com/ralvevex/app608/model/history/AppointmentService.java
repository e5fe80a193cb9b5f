package com.ralvevex.app608.model.history;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only service of a past or coming appointment; type is 0 for a single service and 1 for a
 * group. It is Serializable because it is kept inside the appointment.
 */
public class AppointmentService implements Serializable {

    /**
     * Changing it breaks reading appointments serialized with their services under the old value.
     */
    private static final long serialVersionUID = -1817723241744685070L;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("type")
    private int mType;

    public String title() {
        return mTitle;
    }

    public int duration() {
        return mDuration;
    }

    /**
     * Zero, a single service, also when the JSON lacks type.
     */
    public int type() {
        return mType;
    }

    @Override
    public String toString() {
        return AppointmentService.class.getSimpleName() + ", title<" + mTitle + ">, type<" + mType + ">";
    }
}
