package com.ralvevex.app608.fragment.booking.schedule.hourpicker;

import android.support.annotation.Nullable;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.booking.schedule.OnTimeSelectedListener;
import com.ralvevex.app608.model.booking.BookingDayHour;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;

import java.util.List;

/**
 * Contract between the hour picker screen and its presenter.
 */
interface HourPickerContract {

    /**
     * The view also receives the tapped hour through OnTimeSelectedListener.
     */
    interface View extends OnTimeSelectedListener {

        /**
         * hours may be empty when the day has no free hours.
         */
        void onRequestFreeHoursSuccess(List<BookingDayHour> hours);

        /**
         * Either argument may be null, and the fragment passes both to the toast helper, which
         * chooses the message.
         */
        void onRequestFreeHoursError(@Nullable Integer errorId, @Nullable String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * dayTime is the picked day's midnight in GMT, in epoch milliseconds.
         */
        abstract void requestFreeHours(BookingStaffModel staff, List<BookingServiceModel> services, long dayTime);
    }
}
