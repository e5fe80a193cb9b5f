/*
 * Declares the contract between the user feed screen and its presenter. The view removes deleted
 * feeds, shows request errors and receives scroll focus callbacks. The presenter handles likes,
 * sharing, deletion, permission results and pause.
 */
package com.ralvevex.app608.fragment.feed.userfeed;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.recycler.util.RecyclerScrollFocusAdapter;

interface UserFeedContract {

    interface View extends RecyclerScrollFocusAdapter.OnFocusScrollListener {
        void deleteFeed(FeedModel feed);
        void showErrorMessage(RetrofitException exception, @StringRes Integer errorProductName, String title);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestToggleLike(FeedModel feed, RecyclerView.Adapter adapter);

        /**
         * Takes only the request code and grant results, with no permission names.
         */
        abstract void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);
        abstract void shareFeed(Fragment fragment, FeedModel model);

        abstract void requestFeedDelete(FeedModel feed);

        abstract void onPause();
    }
}
