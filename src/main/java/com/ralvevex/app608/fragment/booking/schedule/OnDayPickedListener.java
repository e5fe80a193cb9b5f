/*
 * Carries a picked day's BookingDateModel; CalendarFragment answers by showing the hour picker for
 * that date.
 */
package com.ralvevex.app608.fragment.booking.schedule;

import com.ralvevex.app608.model.booking.BookingDateModel;

public interface OnDayPickedListener {
    void onDayPicked(BookingDateModel bookingDateModel);
}
