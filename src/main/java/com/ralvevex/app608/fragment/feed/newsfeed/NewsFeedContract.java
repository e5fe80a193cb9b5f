/*
 * Defines the two sides of the news feed screen. The View shows the list of FeedModel items and
 * patches it, and the abstract Presenter loads, likes, shares and deletes feeds and brings in
 * changes made elsewhere. The View also extends the drawer, pull-to-refresh and scroll-focus
 * listener interfaces, so a single implementing class receives all three kinds of callback.
 */
package com.ralvevex.app608.fragment.feed.newsfeed;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.model.feed.RCommentCounterModel;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.feed.EditFeedModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.recycler.util.RecyclerScrollFocusAdapter;

import java.util.List;

interface NewsFeedContract {

    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener, RecyclerScrollFocusAdapter.OnFocusScrollListener {

        /**
         * Inserts a single feed into the shown list without reloading the whole list.
         */
        void addNewFeed(FeedModel addNewFeed);

        void editFeed(EditFeedModel editFeedModel);

        void deleteFeed(FeedModel deletableFeed);

        void onFeedListRequestSuccess(List<FeedModel> result);

        /**
         * Kept apart from showErrorMessage so that a failed list load can also end the refresh
         * state; in the fragment, showErrorMessage only shows a toast.
         */
        void onFeedListRequestError(RetrofitException error, Integer errorCode, String errorMessage);

        void showErrorMessage(RetrofitException error, Integer errorCode, String errorMessage);

        void updateOwnerData(REditOwnerModel editOwnerModel);

        void updateCommentCounter(RCommentCounterModel commentCounterModel);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * The fragment calls the four tryGet methods instead of requestFeedList when its list
         * already holds items.
         */
        abstract void tryGetEditedOwnerModel();

        abstract void tryGetCommentsCounter();

        /**
         * Only the request code and results are passed; the permission names are dropped.
         */
        abstract void onRequestPermissionsResult(int requestCode, int[] grantResults);

        abstract String serverScreenTitle();

        abstract boolean canUserPostFeed();

        abstract void tryGetIncomingPost();

        abstract void tryGetEditFeed();

        abstract void requestFeedList();

        abstract void onPause();

        abstract void shareFeed(Fragment fragment, FeedModel feed);

        abstract void requestToggleLike(FeedModel feed, RecyclerView.Adapter feedAdapter);

        abstract void requestFeedDelete(FeedModel feed);
    }
}
