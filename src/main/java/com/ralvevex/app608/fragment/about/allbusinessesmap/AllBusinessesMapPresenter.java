/*
 * Loads the locations of all businesses through the activity's request manager and hands the
 * resulting list, or the error details, to the map view. The request manager is taken from the
 * menu controller once, in the constructor.
 */
package com.ralvevex.app608.fragment.about.allbusinessesmap;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.about.AppDetailsOnMapModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class AllBusinessesMapPresenter extends AllBusinessesMapContract.Presenter {

    private static final String TAG = AllBusinessesMapPresenter.class.getSimpleName();

    private final AllBusinessesMapContract.View mView;
    private final RequestManager mRequestManager;

    AllBusinessesMapPresenter(AllBusinessesMapContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    /**
     * The subscription goes to the base presenter's addSubscription. On success the list is
     * forwarded unchanged, even if it is null or empty, which the view's camera lookup handles by
     * drawing nothing.
     */
    @Override
    public void requestGetAllBusinessesLocation() {
        addSubscription(mRequestManager.getAllBusinessesLocation(
                new ResponseSubscriber<List<AppDetailsOnMapModel>>() {
                    @Override
                    public void onSuccess(List<AppDetailsOnMapModel> response) {
                        Logger.v(TAG, "requestGetAllBusinessesLocation, onSuccess");

                        mView.onRequestAllBusinessesLocationSuccess(response);
                    }

                    // errorId is a string resource id and, being a boxed Integer, may be null; the
                    // view passes it and errorMsg to ErrorHelper.showToast, and the exception is
                    // dropped here.
                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                        Logger.v(TAG, "requestGetAllBusinessesLocation, onError");

                        mView.onRequestAllBusinessesLocationError(errorId, errorMsg);
                    }
                }));
    }
}
