/*
 * Reports a newly picked staff; BookingFragment then refreshes later steps.
 */
package com.ralvevex.app608.fragment.booking;

import com.ralvevex.app608.model.booking.BookingStaffModel;

public interface OnStaffChangedListener {

    void onStaffChanged(BookingStaffModel model);
}
