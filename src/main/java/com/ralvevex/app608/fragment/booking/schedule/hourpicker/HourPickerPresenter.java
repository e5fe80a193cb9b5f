/*
 * Asks the request manager for the free hours of one staff member, a list of services and a day,
 * and forwards only the newest call's answer to the view. Each call to requestFreeHours bumps
 * mRequestId and captures the new value. Both callbacks compare that captured value with the
 * field, so an answer to an older call that arrives late is dropped instead of overwriting newer
 * hours.
 */
package com.ralvevex.app608.fragment.booking.schedule.hourpicker;

import android.support.annotation.Nullable;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.booking.BookingDayHour;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

/**
 * Loads the free hours of the picked day and hands the result or error back to the view.
 */
class HourPickerPresenter extends HourPickerContract.Presenter {

    private static final String TAG = HourPickerPresenter.class.getSimpleName();

    private final HourPickerContract.View mView;
    private final RequestManager mRequestManager;
    /**
     * Number of the latest requestFreeHours call; only a callback holding this same number may
     * reach the view.
     */
    private int mRequestId;

    HourPickerPresenter(HourPickerContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    void requestFreeHours(BookingStaffModel staff, List<BookingServiceModel> services, long dayTime) {
        Logger.v(TAG, "requestFreeHours");
        // Example: two quick calls take ids 1 and 2; if the answer for 1 comes back after the
        // second call, 1 != 2 and it is ignored.
        final int requestId = ++mRequestId;
        addSubscription(mRequestManager.getFreeHours(staff, services, dayTime,
                new ResponseSubscriber<List<BookingDayHour>>() {
            @Override
            public void onSuccess(List<BookingDayHour> hours) {
                Logger.v(TAG, "getFreeHours, onSuccess");
                // Stale answer: a newer request has been made since this one started.
                if (requestId != mRequestId) {
                    return;
                }
                mView.onRequestFreeHoursSuccess(hours);
            }

            @Override
            public void onError(RetrofitException exception, @Nullable Integer errorId, @Nullable String errorMsg) {
                Logger.v(TAG, "getFreeHours, onError");
                // Errors of stale requests are dropped too, so an old failure cannot replace fresh
                // hours on screen.
                if (requestId != mRequestId) {
                    return;
                }
                mView.onRequestFreeHoursError(errorId, errorMsg);
            }
        }));
    }
}
