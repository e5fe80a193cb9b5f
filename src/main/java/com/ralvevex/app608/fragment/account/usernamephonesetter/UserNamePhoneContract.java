/*
 * Contract between the name and phone dialog and its presenter. The view calls attemptSetInfo, and
 * the presenter reports back through one of the two View callbacks.
 */
package com.ralvevex.app608.fragment.account.usernamephonesetter;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;

interface UserNamePhoneContract {

    abstract class Presenter extends BasePresenter {

        /**
         * Arguments are passed in the order first name, last name, phone.
         */
        abstract void attemptSetInfo(String firstName, String lastName, String phoneNumber);
    }

    interface View {

        void showErrorToast(@StringRes Integer errorId, String errorMsg);

        void onChangeContactInfoSuccess();
    }
}
