/*
 * Pairs the edit-profile screen with its presenter. The presenter requests loading, saving, image
 * changes and password changes. The view receives each result, or an error code and message,
 * through its callbacks, and it also answers drawer, date-picker and swipe-to-refresh events.
 */
package com.ralvevex.app608.fragment.account.editprofile;

import android.app.DatePickerDialog;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.account.Account;

interface EditProfileContract {
    interface View extends OnDrawerOptionEnabled, DatePickerDialog.OnDateSetListener, SwipeRefreshLayout.OnRefreshListener {

        void showErrorToast(Integer code, String msg);

        void onAccountReceived(Account account);

        void onAccountSaved(Account account);

        void onPasswordChanged();

        void onImageChanged(String url);
    }

    /**
     * The abstract methods are package-private, so a presenter implementing them must live in this
     * package.
     */
    abstract class Presenter extends BasePresenter {

        abstract void requestGetAccount();

        abstract void requestSaveAccount(Account account);

        abstract void requestChangeImage();

        abstract void requestChangePassword(String oldPassword, String newPassword);

        abstract void addEditedOwnerModel(REditOwnerModel ownerModel);
    }
}
