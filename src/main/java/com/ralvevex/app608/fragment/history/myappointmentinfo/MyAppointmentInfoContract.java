/*
 * Declares the contract between the appointment detail screen and its presenter: the presenter
 * asks the server to decline a booking, and the view reports success or failure back to the user.
 */
package com.ralvevex.app608.fragment.history.myappointmentinfo;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.booking.BookingId;

interface MyAppointmentInfoContract {

    abstract class Presenter extends BasePresenter {
        abstract void requestDeclineBooking(BookingId bookingId);
    }

    interface View extends OnDrawerOptionEnabled {
        /**
         * Takes both a string resource id and a raw message, so either can describe the failure;
         * the implementation also re-enables the decline button.
         */
        void showErrorToast(@StringRes Integer errorId, String errorMsg);
        void onAppointmentDeclined();
    }
}
