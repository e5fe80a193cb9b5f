/*
 * Reports that one booking service was deselected.
 */
package com.ralvevex.app608.fragment.booking;

import com.ralvevex.app608.model.booking.BookingServiceModel;

public interface OnServiceDeselectedListener {

    void onServiceDeselected(BookingServiceModel bookingServiceModel);
}
