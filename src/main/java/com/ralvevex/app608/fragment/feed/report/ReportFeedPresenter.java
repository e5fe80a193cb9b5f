/*
 * Sends a report request for a post and passes the outcome straight to the view, registering the
 * request through addSubscription.
 */
package com.ralvevex.app608.fragment.feed.report;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.feed.ReportModel;
import com.ralvevex.app608.util.Logger;

import okhttp3.ResponseBody;

class ReportFeedPresenter extends ReportFeedContract.Presenter {

    private static final String TAG = ReportFeedPresenter.class.getSimpleName();
    
    private final ReportFeedContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * Only the request manager is taken from the controller; the view is kept for the callbacks.
     */
    ReportFeedPresenter(ReportFeedContract.View view, MenuController menuController) {
        mRequestManager = menuController.getRequestManager();
        mView = view;
    }
    
    @Override
    public void reportFeed(ReportModel model) {
        // The success response body is not read, so only the view call is made. On failure, the
        // exception, message resource and text are forwarded unchanged.
        addSubscription(mRequestManager.reportFeed(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "reportFeed, onSuccess");
                mView.onReportFeedSuccess();
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer code, String message) {
                Logger.v(TAG, "reportFeed, onError");
                mView.onReportFeedError(e, code, message);
            }
        }));
    }
    
}
