/*
 * Fetches app details for an id through the activity's request manager and passes the outcome to
 * the view. It also records in the marketing popup config that the app was shared. Both
 * collaborators are taken from the menu controller once, at construction.
 */
package com.ralvevex.app608.fragment.about.aboutus;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.model.about.AppDetailsModel;
import com.ralvevex.app608.util.Logger;

class AboutUsPresenter extends AboutUsContract.Presenter {

    private static final String TAG = AboutUsPresenter.class.getSimpleName();

    private final AboutUsContract.View mView;
    private final RequestManager mRequestManager;
    private final MarketingPopupConfig mMarketingPopupConfig;

    /**
     * menuController is used only here and is not kept; the request manager and popup config it
     * returns are held for the presenter's lifetime.
     */
    AboutUsPresenter(AboutUsContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mMarketingPopupConfig = menuController.getMarketingPopupConfig();
    }

    /**
     * The subscription is handed to the base presenter's addSubscription. On success the model is
     * forwarded unchanged; on failure only errorId and errorMsg reach the view, and the exception
     * itself is dropped.
     */
    @Override
    public void requestAppDetails(int appId) {
        addSubscription(mRequestManager.getAppDetails(appId,
                new ResponseSubscriber<AppDetailsModel>() {
                    @Override
                    public void onSuccess(AppDetailsModel response) {
                        Logger.v(TAG, "getAppDetails, onSuccess");

                        mView.onRequestAppDetailsSuccess(response);
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                        Logger.v(TAG, "getAppDetails, onError");

                        mView.onRequestAppDetailsError(errorId, errorMsg);
                    }
                }));
    }

    @Override
    public void setAppSharedTrue() {
        mMarketingPopupConfig.setIsSharedTrue();
    }
}
