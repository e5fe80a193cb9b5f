/*
 * Sends the forgot-password request through the host's RequestManager and passes the outcome back
 * to the view. requestForgotPassword builds a one-off subscriber whose onSuccess and onError call
 * the view's success and error callbacks. It then registers the returned subscription with the
 * base presenter.
 */
package com.ralvevex.app608.fragment.account.forgotpassword;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.util.Logger;

import okhttp3.ResponseBody;

class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {

    private static final String TAG = ForgotPasswordPresenter.class.getSimpleName();

    private final ForgotPasswordContract.View mView;
    private final RequestManager mRequestManager;

    ForgotPasswordPresenter(final ForgotPasswordContract.View view, final MenuController menuController) {
        mView = view;
        // The request manager is taken once, at construction, from the menu controller.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestForgotPassword(final String email) {
        Logger.v(TAG, "requestForgotPassword");

        final ResponseSubscriber<ResponseBody> forgotPasswordSubscriber = new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody value) {
                Logger.v(TAG, "forgotPassword, onSuccess");
                mView.onForgotRequestSuccess();
            }

            @Override
            public void onError(RetrofitException error, Integer errorId, String errorMsg) {
                Logger.v(TAG, "forgotPassword, onError");
                // The exception itself is dropped, and only the error id and message reach the
                // view.
                mView.onForgotRequestError(errorId, errorMsg);
            }
        };
        // Registers the subscription returned by forgotPassword with the base presenter.
        addSubscription(mRequestManager.forgotPassword(email, forgotPasswordSubscriber));
    }
}
