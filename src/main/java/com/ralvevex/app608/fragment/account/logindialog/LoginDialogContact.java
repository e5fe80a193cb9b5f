/*
 * Declares the contract between the login dialog and its presenter: the view's result callbacks
 * and the three requests the presenter must handle.
 */
package com.ralvevex.app608.fragment.account.logindialog;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;

interface LoginDialogContact {
    interface View {
        void onLoginSuccess();
        /**
         * errorId is a string resource, and errorMsg is passed on unchanged from the response
         * subscriber.
         */
        void onLoginError(@StringRes Integer errorId, String errorMsg);
        void onForgotRequestSuccess();
        void onForgotRequestError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void registerUser(String email, String password, String deviceId);
        abstract void requestForgotPassword(String email);
        abstract void requestLogin(String email, String password);
    }
}
