/*
 * Defines the login screen's view callbacks for success and failure, and an abstract presenter
 * that takes an email and password to log in.
 */
package com.ralvevex.app608.fragment.account.login;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;

interface LoginContract {

    interface View {

        void onLoginSuccess();

        void onLoginError(@StringRes final Integer errorId, final String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestLogin(String email, String password);
    }
}
