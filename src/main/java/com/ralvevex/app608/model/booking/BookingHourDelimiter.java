package com.ralvevex.app608.model.booking;

/**
 * Header row naming the day above its free hours.
 */
public class BookingHourDelimiter {

    /**
     * An already formatted label; this class does no date formatting itself.
     */
    private final String mDate;

    public BookingHourDelimiter(String date) {
        mDate = date;
    }

    public String date() {
        return mDate;
    }

    @Override
    public String toString() {
        return BookingHourDelimiter.class.getSimpleName() + ", date<" + mDate + ">";
    }
}
