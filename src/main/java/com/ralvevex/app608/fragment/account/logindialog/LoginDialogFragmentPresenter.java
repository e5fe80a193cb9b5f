/*
 * Backs the login dialog with three network operations: registration, password reset and login.
 * Registration and login share one tail: store the returned tokens, fetch the account, save it
 * back to the server, store the saved account locally, then report onLoginSuccess. A failure
 * anywhere in that tail goes to onLoginError. The password reset is a single request whose result
 * goes to its own pair of view callbacks, and every subscription is passed to addSubscription.
 */
package com.ralvevex.app608.fragment.account.logindialog;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.network.AccessTokenResponseModel;

import okhttp3.ResponseBody;

class LoginDialogFragmentPresenter extends LoginDialogContact.Presenter {

    private LoginDialogContact.View mView;
    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;

    LoginDialogFragmentPresenter(LoginDialogContact.View view, BaseContract baseContract) {
        mView = view;
        mRequestManager = baseContract.getRequestManager();
        mAccountManager = baseContract.getAccountManager();
    }

    @Override
    public void registerUser(String email, String password, String deviceId) {
        // The device id is forwarded to the register request as given.
        addSubscription(mRequestManager.register(email, password, deviceId,
                new ResponseSubscriber<AccessTokenResponseModel>() {
                    @Override
                    public void onSuccess(AccessTokenResponseModel response) {
                        // A newly registered user continues exactly as a logged-in one does, so
                        // both end with stored tokens and a stored account.
                        mAccountManager.storeToken(response.accessToken(), response.refreshToken());
                        // The tokens are stored before the account fetch starts, so they are
                        // already in the account manager when it is issued.
                        saveAccount();
                    }

                    @Override
                    public void onError(RetrofitException error, Integer errorId, String errorMsg) {
                        // Registration failures use the login error callback, which in the dialog
                        // resets both the login and sign-up buttons.
                        mView.onLoginError(errorId, errorMsg);
                    }
                }));
    }

    @Override
    public void requestForgotPassword(String email) {
        addSubscription(mRequestManager.forgotPassword(email, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // The response body is not read; any successful reply counts as success.
                mView.onForgotRequestSuccess();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                mView.onForgotRequestError(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestLogin(String email, String password) {
        addSubscription(mRequestManager.login(email, password, new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel response) {
                mAccountManager.storeToken(response.accessToken(), response.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException error, Integer errorId, String errorMsg) {
                mView.onLoginError(errorId, errorMsg);
            }
        }));
    }

    private void saveAccount() {
        // The request is shared by registerUser and requestLogin and is issued only from their
        // success callbacks.
        addSubscription(mRequestManager.getAccount(new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                // The fetched account is sent back to the server, and the server's reply, not this
                // object, is what gets stored.
                requestSaveAccountSettingsToServer(account);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                mView.onLoginError(errorId, errorMsg);
            }
        }));
    }

    private void requestSaveAccountSettingsToServer(final Account account) {
        addSubscription(mRequestManager.saveAccount(account, new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                onAccountSaved(account);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                mView.onLoginError(errorId, errorMsg);
            }
        }));
    }

    private void onAccountSaved(Account account) {
        // The account is stored before the view is notified, so it is already in the account
        // manager when the dialog reacts.
        mAccountManager.storeAccount(account);
        mView.onLoginSuccess();
    }
}
