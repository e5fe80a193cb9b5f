/*
 * Fetches one month's calendar through the activity's request manager and passes the result or the
 * error back to the view, together with the page it was requested for. The request is registered
 * with addSubscription from BasePresenter.
 */
package com.ralvevex.app608.fragment.booking.schedule.monthpager;

import android.support.annotation.Nullable;
import android.view.View;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.booking.BookingMonthDay;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.util.Logger;

import java.util.Calendar;
import java.util.List;

class MonthPagerPresenter extends MonthPagerContract.Presenter {

    private static final String TAG = MonthPagerPresenter.class.getSimpleName();

    private final MonthPagerContract.View mView;
    private final RequestManager mRequestManager;

    MonthPagerPresenter(MonthPagerContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestCalendar(final View root, BookingStaffModel staffModel, List<BookingServiceModel> services, final Calendar currentMonth) {
        Logger.v(TAG, "requestCalendar");
        // The month is sent as milliseconds, which for pages built by the fragment is midnight GMT
        // on the first of the month; root and currentMonth are captured so each response reaches
        // the page and month that asked.
        addSubscription(mRequestManager.getCalendar(staffModel, services, currentMonth.getTimeInMillis(),
                                                        new ResponseSubscriber<List<BookingMonthDay>>() {
            @Override
            public void onSuccess(List<BookingMonthDay> calendar) {
                Logger.v(TAG, "getCalendar, onSuccess");
                mView.onRequestCalendarSuccess(root, currentMonth, calendar);
            }

            @Override
            public void onError(RetrofitException exception, @Nullable Integer errorId, @Nullable String errorMsg) {
                Logger.v(TAG, "getCalendar, onError");
                // Only the error id and message reach the view; the exception itself is not passed
                // on.
                mView.onRequestCalendarError(root, errorId, errorMsg);
            }
        }));
    }
}
