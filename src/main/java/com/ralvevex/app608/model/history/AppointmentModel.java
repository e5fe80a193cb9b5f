/*
 * An appointment as Gson reads it from the server. Everything is read-only except
 * setStatusCancelled, which changes the status and both permission flags on the device in one
 * step. Nested staff and services come straight from the JSON and can be null when their keys are
 * absent.
 */
package com.ralvevex.app608.model.history;

import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An appointment of the signed-in user. status is 0 active, 1 cancelled, 2 completed. It is
 * Serializable because it is passed through bundles.
 */
public class AppointmentModel implements Serializable {

    private static final long serialVersionUID = -3473160483259129153L;

    @SerializedName("id")
    private int mId;

    @SerializedName("startTime")
    private long mStartTime;

    @SerializedName("endTime")
    private long mEndTime;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("staff")
    private BookingStaffModel mStaff;

    @SerializedName("services")
    private List<AppointmentService> mServices;

    @SerializedName("price")
    private double mPrice;

    @SerializedName("currencySymbol")
    private String mCurrencySymbol;

    @SerializedName("comment")
    private String mComment;

    /**
     * These flags are decided by the server. On the device, only setStatusCancelled changes them.
     */
    @SerializedName("isAbleToCancel")
    private boolean mIsAbleToCancel;

    @SerializedName("isAbleToDelete")
    private boolean mIsAbleToDelete;

    public int id() {
        return mId;
    }

    public long startTime() {
        return mStartTime;
    }

    public long endTime() {
        return mEndTime;
    }

    public int status() {
        return mStatus;
    }

    public BookingStaffModel staff() {
        return mStaff;
    }

    /**
     * Returns the held list, not a copy. It is null when the JSON has no services key.
     */
    public List<AppointmentService> services() {
        return mServices;
    }

    public double price() {
        return mPrice;
    }

    public String currencySymbol() {
        return mCurrencySymbol;
    }

    public String getComment() {
        return mComment;
    }

    public boolean isAbleToCancel() {
        return mIsAbleToCancel;
    }

    public boolean isAbleToDelete() {
        return mIsAbleToDelete;
    }

    /**
     * Applies a cancellation on the device. A cancelled appointment can no longer be cancelled but
     * can be deleted. For example, status 0 with cancel true and delete false becomes status 1
     * with cancel false and delete true. The three fields must change together so the screens do
     * not offer a cancel action on a cancelled appointment.
     */
    public void setStatusCancelled() {
        mStatus = 1;
        mIsAbleToCancel = false;
        mIsAbleToDelete = true;
    }

    @Override
    public String toString() {
        return AppointmentModel.class.getSimpleName() + ", id<" + mId + ">, status<" + mStatus + ">";
    }
}
