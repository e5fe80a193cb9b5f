package com.ralvevex.app608.activity.menu;

import android.content.Intent;
import android.provider.CalendarContract;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.booking.BookingReceipt;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

/**
 * Static steps for a confirmed booking.
 */
public class BookingCompletionHelper {

    /**
     * Goes to the home page like a finished purchase, then opens the calendar app on a new event
     * for the booked time, named after the services and the staff member.
     */
    public static void onBookingCompleted(MenuController menuController, BookingReceipt receipt) {
        // Home first, so leaving the calendar app comes back to the home page. The booking also
        // counts as a use toward the rate popup.
        menuController.getNavigationController().goHomePage();
        menuController.getNavigationController().attemptShowRateDialog();
        ShowToastHelper.show(menuController.getActivity(), R.string.BOOKING_COMPLETED, ToastType.SUCCESS);

        StringBuilder title = new StringBuilder();
        for (BookingServiceModel service : receipt.services()) {
            // Services are joined with commas, for example "Cut, Colour".
            title.append(title.length() == 0 ? "" : ", ").append(service.name());
        }
        // Booking times are the shop's wall clock written in GMT; the calendar wants the instant.
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, TimeUtils.getTimeForGoogleCalendar(receipt.startTime()))
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, TimeUtils.getTimeForGoogleCalendar(receipt.endTime()))
                .putExtra(CalendarContract.Events.TITLE, title.toString())
                .putExtra(CalendarContract.Events.DESCRIPTION, receipt.staff().name());
        // The calendar opens over the home page, after the toast has been shown.
        menuController.getActivity().startActivity(intent);
    }
}
