/*
 * Declares a no-argument callback that CalendarFragment answers by showing the month pager again.
 */
package com.ralvevex.app608.fragment.booking.schedule;

public interface OnBackToMonthListener {
    void onBackToMonth();
}
