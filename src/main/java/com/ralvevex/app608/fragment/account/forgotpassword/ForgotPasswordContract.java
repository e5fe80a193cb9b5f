/*
 * Pairs the forgot-password screen's success and error view callbacks with an abstract presenter
 * that takes the email and starts the reset request.
 */
package com.ralvevex.app608.fragment.account.forgotpassword;

import com.ralvevex.app608.base.fragment.BasePresenter;

interface ForgotPasswordContract {

    interface View {

        void onForgotRequestSuccess();

        void onForgotRequestError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestForgotPassword(String email);
    }
}
