/*
 * Pairs the sign-up screen's two view callbacks with an abstract presenter whose registerUser call
 * eventually triggers one of them.
 */
package com.ralvevex.app608.fragment.account.signup;

import com.ralvevex.app608.base.fragment.BasePresenter;

interface SignUpContract {
    interface View {
        void onRegisterSuccess();
        void onRegisterError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void registerUser(String email, String password, String deviceId);
    }
}
