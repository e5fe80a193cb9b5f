package com.ralvevex.app608.fragment.feed.userfeed;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.fragment.feed.newsfeed.ToggleLikeSubscriber;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.settings.AppSettings;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.ShareHelper;

import okhttp3.ResponseBody;

/**
 * Handles the user feed's network and share actions, reaching the fragment only through the view
 * contract. Like and delete requests are added as subscriptions on the base presenter. A
 * successful delete asks the view to remove that feed, and errors from both go to the view's error
 * message. Sharing builds a helper from the feed text and a share link, and keeps it so pause and
 * permission results can reach it.
 */
class UserFeedPresenter extends UserFeedContract.Presenter {
    private static final String TAG = UserFeedPresenter.class.getSimpleName();

    private final RequestManager mRequestManager;
    private final UserFeedContract.View mView;

    private final AppBrand mAppBrand;
    private final AppSettings mAppSettings;

    private ShareHelper mShareHelper;

    /**
     * One listener is shared by all like requests and forwards their errors to the view.
     */
    private final ToggleLikeSubscriber.OnErrorListener mOnToggleLikeError = new ToggleLikeSubscriber.OnErrorListener() {
        @Override
        public void onError(RetrofitException exception, @StringRes Integer errorProductName, String title) {
            mView.showErrorMessage(exception, errorProductName, title);
        }
    };

    /**
     * The request manager, brand and settings are read once from the host and reused by later
     * calls.
     */
    UserFeedPresenter(UserFeedContract.View view, MenuController menuController) {
        mRequestManager = menuController.getRequestManager();
        mAppBrand = menuController.appConfigStorage().appBrand();
        mAppSettings = menuController.appConfigStorage().appSettings();

        mView = view;
    }

    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");
        if (mShareHelper != null)
            mShareHelper.attemptCancelTask();
    }

    @Override
    public void requestToggleLike(FeedModel feed, RecyclerView.Adapter adapter) {
        Logger.v(TAG, "requestToggleLike");
        // A new subscriber is created for each like and added to the subscriptions before its
        // request starts.
        ToggleLikeSubscriber toggleLikeSubscriber = new ToggleLikeSubscriber(mRequestManager);
        addSubscription(toggleLikeSubscriber);
        toggleLikeSubscriber.request(feed, adapter, mOnToggleLikeError);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Logger.v(TAG, "onRequestPermissionsResult");
        // Permission results go only to the latest share helper and are ignored if no share has
        // been started.
        if (mShareHelper != null) mShareHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void shareFeed(Fragment fragment, FeedModel model) {
        Logger.v(TAG, "shareFeed");
        // Replaces any earlier helper, so an older share no longer receives pause or permission
        // calls.
        mShareHelper = new ShareHelper(fragment, getSharedText(model), model.firstAttachment(), mRequestManager, mAppBrand);
        mShareHelper.share();
    }

    @Override
    public void requestFeedDelete(final FeedModel feed) {
        Logger.v(TAG, "requestFeedDelete");
        // The feed is final so the success callback can hand the same object back for removal from
        // the list.
        addSubscription(mRequestManager.deleteFeed(feed.id(),
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        mView.deleteFeed(feed);
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer errorProductName, String title) {
                        mView.showErrorMessage(exception, errorProductName, title);
                    }
                }));
    }

    private String getSharedText(FeedModel model) {
        // Joins the feed text and its link with a newline; for example, text "Hi" with id 42 gives
        // "Hi", a line break, then the link built from the share config and "42".
        return model.text() + "\n" +
                ShareHelper.getFeedShareLink(mAppSettings.getShareConfig(), String.valueOf(model.id()));
    }
}
