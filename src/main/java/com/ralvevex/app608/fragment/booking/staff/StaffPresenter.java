/*
 * Loads the list of bookable staff for StaffFragment. The RequestManager comes from the
 * MenuController at construction. requestStaffList hands a ResponseSubscriber to it and registers
 * the result with addSubscription from the base presenter. Success passes the list to the view
 * unchecked, and errors pass only the code and message.
 */
package com.ralvevex.app608.fragment.booking.staff;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class StaffPresenter extends StaffContract.Presenter {

    private static final String TAG = StaffPresenter.class.getSimpleName();
    
    private final StaffContract.View mView;
    private final RequestManager mRequestManager;
    
    StaffPresenter(StaffContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestStaffList() {
        Logger.v(TAG, "requestStaffList");
        addSubscription(mRequestManager.getStaffList(new ResponseSubscriber<List<BookingStaffModel>>() {
            @Override
            public void onSuccess(List<BookingStaffModel> response) {
                Logger.v(TAG, "createGetStaffListSubscriber, onSuccess");
                mView.onRequestStaffListSuccess(response);
            }
            
            @Override
            public void onError(RetrofitException error, Integer errorCode, String errorMessage) {
                Logger.v(TAG, "createGetStaffListSubscriber, onError");
                // The RetrofitException itself is not passed on to the view.
                mView.onRequestStaffListError(errorCode, errorMessage);
            }
        }));
    }
}
