/*
 * Fetches one user's profile for the user profile fragment through the RequestManager taken from
 * the MenuController, tracks the call with addSubscription, and turns every outcome into one of
 * the view's two callbacks.
 */
package com.ralvevex.app608.fragment.profile.userprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.UserProfile;
import com.ralvevex.app608.util.Logger;

class UserProfilePresenter extends UserProfileContract.Presenter {

    private static final String TAG = UserProfilePresenter.class.getSimpleName();

    private final UserProfileContract.View mView;
    private final RequestManager mRequestManager;

    UserProfilePresenter(UserProfileContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestUserProfile(int userId) {
        // The userId is passed straight through with no local caching, so each retry from the
        // snackbar issues a fresh request.
        addSubscription(mRequestManager.getUserProfile(userId, new ResponseSubscriber<UserProfile>() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                Logger.v(TAG, "getUserProfile, onSuccess");
                // A null body goes to the view's error callback, so the retry is offered.
                if (userProfile != null) {
                    mView.onRequestUserProfileSuccess(userProfile);
                } else {
                    mView.onRequestUserProfileError(null, null);
                }
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "getUserProfile, onError");
                // Server errors pass their resource id and message on unchanged, while the
                // null-body case above sends both as null.
                mView.onRequestUserProfileError(errorId, errorMsg);
            }
        }));
    }
}
