/*
 * Runs the login flow for the login screen by chaining three requests through the request manager:
 * log in, fetch the account, then save that account back to the server. Each step starts the next
 * one from its success callback, so the steps run strictly in order. Each subscription is passed
 * to addSubscription. Only when the last save succeeds is the account stored locally and the view
 * told; a failure at any step ends the chain at the view's onLoginError.
 */
package com.ralvevex.app608.fragment.account.login;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.network.AccessTokenResponseModel;
import com.ralvevex.app608.util.Logger;

class LoginPresenter extends LoginContract.Presenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();

    private final LoginContract.View mView;
    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;

    LoginPresenter(LoginContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAccountManager = menuController.getAccountManager();
    }

    @Override
    public void requestLogin(String email, String password) {
        Logger.v(TAG, "requestLogin, email " + email);
        // Only starts the chain, and the result arrives later through the subscriber. The email is
        // logged here but the password is not.
        addSubscription(mRequestManager.login(email, password, createLoginSubscriber()));
    }

    private ResponseSubscriber<AccessTokenResponseModel> createLoginSubscriber() {
        return new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel response) {
                Logger.v(TAG, "createLoginSubscriber, onSuccess, " + response);
                // The tokens are stored before saveAccount is called, so the account request is
                // issued only after both tokens are in the account manager.
                mAccountManager.storeToken(response.accessToken(), response.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException error, Integer errorId, String errorMsg) {
                Logger.v(TAG, "createLoginSubscriber, onError");
                // All three steps report failure through this same view callback, so the view
                // cannot tell which step failed.
                mView.onLoginError(errorId, errorMsg);
            }
        };
    }

    private void saveAccount() {
        Logger.v(TAG, "saveAccount");
        addSubscription(mRequestManager.getAccount(createGetAccountSubscriber()));
    }

    private ResponseSubscriber<Account> createGetAccountSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                Logger.v(TAG, "createGetAccountSubscriber, onSuccess");
                // The fetched account is sent straight back to the server. Only the account in the
                // server's reply to that save is stored.
                requestSaveAccountSettingsToServer(account);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "createGetAccountSubscriber, onError");
                mView.onLoginError(errorId, errorMsg);
            }
        };
    }

    private void requestSaveAccountSettingsToServer(final Account account) {
        addSubscription(mRequestManager.saveAccount(account, new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                Logger.v(TAG, "requestSaveAccount, onSuccess, " + account);
                onAccountSaved(account);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "requestSaveAccount, onError");
                mView.onLoginError(errorId, errorMsg);
            }
        }));
    }

    private void onAccountSaved(Account account) {
        // The account is stored locally before onLoginSuccess, so it is already in the account
        // manager when the view reacts.
        mAccountManager.storeAccount(account);
        mView.onLoginSuccess();
    }
}
