/*
 * Declares the two sides of the month calendar screen: a view that builds month pages, reacts to
 * day clicks and receives calendar results, and a presenter that fetches one month's calendar.
 */
package com.ralvevex.app608.fragment.booking.schedule.monthpager;

import android.support.annotation.Nullable;

import com.ralvevex.app608.adapter.InfiniteViewFactory;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.booking.BookingMonthDay;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.recycler.adapter.booking.DayAdapter;

import java.util.Calendar;
import java.util.List;

interface MonthPagerContract {

    interface View extends InfiniteViewFactory, DayAdapter.OnDateModelClickedListener {

        /**
         * The root argument is the page view given to requestCalendar, handed back so each result
         * lands on the page that asked for it.
         */
        void onRequestCalendarSuccess(android.view.View root, Calendar currentMonth, List<BookingMonthDay> calendar);

        void onRequestCalendarError(android.view.View root, @Nullable Integer errorId, @Nullable String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestCalendar(android.view.View root, BookingStaffModel staff,
                                      List<BookingServiceModel> serviceModels, Calendar currentMonth);
    }
}
