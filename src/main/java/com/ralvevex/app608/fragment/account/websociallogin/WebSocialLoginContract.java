/*
 * Connects the social-login screen and its presenter: getAccount loads the account and answers
 * through onLoginSuccess or onLoginError.
 */
package com.ralvevex.app608.fragment.account.websociallogin;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.account.Account;

public interface WebSocialLoginContract {

    interface View {

        void onLoginError(Integer errorId, String errorMsg);

        void onLoginSuccess(Account account);
    }

    abstract class Presenter extends BasePresenter {

        abstract void getAccount();
    }
}
