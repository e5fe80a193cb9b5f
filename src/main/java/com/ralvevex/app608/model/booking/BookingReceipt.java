/*
 * A plain local holder, with no JSON annotations, for a finished booking's staff, services, start
 * and end times, and price. No field is required: a skipped setter leaves null or 0, and a later
 * call to the same setter overwrites the earlier value.
 */
package com.ralvevex.app608.model.booking;

import java.util.List;

/**
 * What was booked, gathered after the booking succeeded: staff, services, time and total price.
 * The setters return this so it can be built in one chain.
 */
public class BookingReceipt {

    private BookingStaffModel mStaff;

    private List<BookingServiceModel> mServices;

    private long mStartTime;

    private long mEndTime;

    private double mPrice;

    public BookingReceipt setStaff(BookingStaffModel staff) {
        mStaff = staff;
        return this;
    }

    public BookingReceipt setServices(List<BookingServiceModel> services) {
        // Keeps the given list itself, not a copy.
        mServices = services;
        return this;
    }

    public BookingReceipt setStartTime(long startTime) {
        mStartTime = startTime;
        return this;
    }

    public BookingReceipt setEndTime(long endTime) {
        mEndTime = endTime;
        return this;
    }

    /**
     * Stores one total as given. The class does not add up the services or check the total against
     * them.
     */
    public BookingReceipt setPrice(double price) {
        mPrice = price;
        return this;
    }

    public BookingStaffModel staff() {
        return mStaff;
    }

    public List<BookingServiceModel> services() {
        return mServices;
    }

    public long startTime() {
        return mStartTime;
    }

    public long endTime() {
        return mEndTime;
    }

    public double price() {
        return mPrice;
    }

    @Override
    public String toString() {
        return BookingReceipt.class.getSimpleName() + ", staff<" + mStaff + ">, startTime<" + mStartTime + ">, endTime<" + mEndTime + ">, price<" + mPrice + ">";
    }
}
