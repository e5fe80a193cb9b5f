/*
 * Fetches the services a given staff member offers and passes the outcome back to the service
 * view. Requests go through the RequestManager taken from the MenuController at construction. Each
 * response subscriber is handed to addSubscription on the base presenter, and success or error is
 * forwarded unchanged to the matching view callback.
 */
package com.ralvevex.app608.fragment.booking.service.service;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.booking.BookingServicesModel;
import com.ralvevex.app608.util.Logger;

class ServicePresenter extends ServiceContract.Presenter {
    
    private static final String TAG = ServicePresenter.class.getSimpleName();
    
    private final ServiceContract.View mView;
    private final RequestManager mRequestManager;
    
    ServicePresenter(ServiceContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestServices(int staffId) {
        Logger.v(TAG, "requestServices, " + staffId);
        // The raw RetrofitException is dropped; only the error code and message reach the view.
        addSubscription(mRequestManager.getStaffServices(staffId, new ResponseSubscriber<BookingServicesModel>() {
            @Override
            public void onSuccess(BookingServicesModel response) {
                Logger.v(TAG, "getStaffServices, onSuccess, " + response);
                mView.onRequestServicesSuccess(response);
            }
            
            @Override
            public void onError(RetrofitException error, Integer errorCode, String errorMessage) {
                Logger.v(TAG, "getStaffServices, onError");
                mView.onRequestServicesError(errorCode, errorMessage);
            }
        }));
    }
}
