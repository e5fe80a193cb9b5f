/*
 * Pairs the splash view, which also serves as the swipe-to-refresh listener, with its presenter:
 * the presenter calls the view's display and navigation actions, and the view hands the presenter
 * its lifecycle, refresh and permission events.
 */
package com.ralvevex.app608.activity.splash;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.activity.base.BaseContract;

interface SplashContract {

    interface View extends BaseContract, SwipeRefreshLayout.OnRefreshListener {
        void showProgress(int progressColor);

        void showToast(String message);

        void showErrorToast(@StringRes Integer serverErrorId, String serverErrorMsg);

        void cancelRefreshing();

        void setDefaultFont(String fontName);

        void closeView();

        void startUserLocationService();

        void startMenuActivity();
    }

    interface Presenter {
        void onDestroy();

        void attemptRequestAppConfig(Activity activity);

        void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);
    }
}
