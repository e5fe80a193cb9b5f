/*
 * Passes a chosen start time and group duration; the schedule fragments relay both up to their
 * parents.
 */
package com.ralvevex.app608.fragment.booking.schedule;

public interface OnTimeSelectedListener {
    void onTimeSelected(long bookingStartTime, int groupDuration);
}
