/*
 * Runs sign-up as a chain of three requests: register, then fetch the account, then save that
 * account back. Tokens are stored after the first request and the account after the last. Each
 * step's subscriber starts the next request on success, and every request is passed to
 * addSubscription. An error at any step goes straight to the view's onRegisterError with its error
 * id and message, and later steps are skipped, so the view hears onRegisterSuccess only after all
 * three succeed.
 */
package com.ralvevex.app608.fragment.account.signup;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.network.AccessTokenResponseModel;
import com.ralvevex.app608.util.Logger;

class SignUpPresenter extends SignUpContract.Presenter {

    private static final String TAG = SignUpPresenter.class.getSimpleName();

    private final SignUpContract.View mView;
    private final AccountManager mAccountManager;
    private final RequestManager mRequestManager;

    /**
     * Only the request and account managers are taken from the MenuController; the controller
     * itself is not kept.
     */
    SignUpPresenter(SignUpContract.View view, final MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAccountManager = menuController.getAccountManager();
    }

    /**
     * Third request: the account returned by this save is the one that gets stored, not the one
     * fetched earlier.
     */
    private void requestSaveAccountSettingsToServer(Account account) {
        addSubscription(mRequestManager.saveAccount(account, createOnAccountSavedSubscriber()));
    }

    @NonNull
    private ResponseSubscriber<Account> createOnAccountSavedSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                onRegisterSuccess(account);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                mView.onRegisterError(errorId, errorMsg);
            }
        };
    }

    /**
     * The account is stored locally before the view is told, so code reacting to success already
     * finds it.
     */
    private void onRegisterSuccess(Account account) {
        mAccountManager.storeAccount(account);
        mView.onRegisterSuccess();
    }

    @Override
    public void registerUser(String email, String password, String deviceId) {
        Logger.v(TAG, "registerUser");

        addSubscription(mRequestManager.register(email, password, deviceId, createRegisterSubscriber()));
    }

    @NonNull
    private ResponseSubscriber<AccessTokenResponseModel> createRegisterSubscriber() {
        return new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel response) {
                Logger.v(TAG, "createRegisterSubscriber, onSuccess");
                // Tokens are stored before the account fetch starts and are not cleared if a later
                // step reports an error.
                mAccountManager.storeToken(response.accessToken(), response.refreshToken());

                saveAccount();
            }

            @Override
            public void onError(RetrofitException error, Integer errorId, String errorMsg) {
                Logger.v(TAG, "createRegisterSubscriber, onError");
                mView.onRegisterError(errorId, errorMsg);
            }
        };
    }

    /**
     * Second request: fetches the account; the save is issued from its subscriber.
     */
    private void saveAccount() {
        Logger.v(TAG, "saveAccount");
        addSubscription(mRequestManager.getAccount(createGetAccountSubscriber()));
    }

    @NonNull
    private ResponseSubscriber<Account> createGetAccountSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(final Account account) {
                Logger.v(TAG, "createGetAccountSubscriber, onSuccess");
                requestSaveAccountSettingsToServer(account);
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "createGetAccountSubscriber, onError");
                mView.onRegisterError(errorId, errorMsg);
            }
        };
    }
}
