/*
 * Sends the decline request for a booking and passes the outcome back to the view. The request
 * manager comes from the MenuController given to the constructor. Each request is registered
 * through addSubscription on the base presenter.
 */
package com.ralvevex.app608.fragment.history.myappointmentinfo;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.booking.BookingId;
import com.ralvevex.app608.util.Logger;

import okhttp3.ResponseBody;

class MyAppointmentInfoPresenter extends MyAppointmentInfoContract.Presenter {

    private final static String TAG = MyAppointmentInfoPresenter.class.getSimpleName();

    private final MyAppointmentInfoContract.View mView;
    private final RequestManager mRequestManager;

    MyAppointmentInfoPresenter(MyAppointmentInfoContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestDeclineBooking(BookingId bookingId) {
        Logger.v(TAG, "requestDeclineBooking " + bookingId);
        // The response body is not read: success only triggers onAppointmentDeclined, and an error
        // hands its resource id and message to showErrorToast.
        addSubscription(mRequestManager.declineBooking(bookingId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "declineBooking, onSuccess");
                mView.onAppointmentDeclined();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "declineBooking, onError");
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }
}
