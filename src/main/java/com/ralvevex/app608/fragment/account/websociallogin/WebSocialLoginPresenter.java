/*
 * Runs the account half of the web social login once the fragment has stored the tokens. It
 * fetches the account, sends it back through saveAccount, and only after that save succeeds does
 * it store the returned account and notify the view. Both requests are registered with
 * addSubscription from BasePresenter. An error in either request goes straight to
 * View.onLoginError, with no retry.
 */
package com.ralvevex.app608.fragment.account.websociallogin;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.Account;

class WebSocialLoginPresenter extends WebSocialLoginContract.Presenter {

    private WebSocialLoginContract.View mView;
    private final BaseContract mBaseContract;

    WebSocialLoginPresenter(WebSocialLoginContract.View view, BaseContract baseContract) {
        mView = view;
        mBaseContract = baseContract;
    }

    /**
     * Second step: saves the fetched account. The server's response, not the fetched copy, is what
     * gets stored and passed to the view.
     */
    private void requestSaveAccountSettingsToServer(Account accountSettings) {
        addSubscription(mBaseContract.getRequestManager().saveAccount(accountSettings,
                new ResponseSubscriber<Account>() {
                    @Override
                    public void onSuccess(Account response) {
                        onSuccessLogin(response);
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                        mView.onLoginError(errorId, errorMsg);
                    }
                }));
    }

    /**
     * Stores the account before calling the view, so the account manager already holds it when
     * onLoginSuccess runs.
     */
    private void onSuccessLogin(Account account) {
        mBaseContract.getAccountManager().storeAccount(account);
        mView.onLoginSuccess(account);
    }

    @Override
    public void getAccount() {
        addSubscription(mBaseContract.getRequestManager().getAccount(new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                requestSaveAccountSettingsToServer(account);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMessage) {
                mView.onLoginError(errorId, errorMessage);
            }
        }));
    }
}
