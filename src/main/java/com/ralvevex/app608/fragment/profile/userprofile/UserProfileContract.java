/*
 * Pairs the user profile screen's view callbacks with an abstract presenter: the presenter fetches
 * a profile by user id and answers through either the success or the error method.
 */
package com.ralvevex.app608.fragment.profile.userprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.account.UserProfile;

interface UserProfileContract {
    interface View extends OnDrawerOptionEnabled {
        void onRequestUserProfileSuccess(UserProfile userProfile);
        void onRequestUserProfileError(@StringRes Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestUserProfile(int userId);
    }
}
