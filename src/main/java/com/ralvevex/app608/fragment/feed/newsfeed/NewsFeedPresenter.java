/*
 * Drives the news feed screen. Feed list, delete and like-toggle requests go through the shared
 * RequestManager, each is registered with addSubscription, and its result or error goes back to
 * the view. Four local repositories hold pending changes: a new post, an edited owner, a comment
 * counter and an edited post. Each repository is created on first use and registered with
 * addCloseable, and each try call takes its first record. The current ShareHelper is kept in a
 * field so that onPause can cancel its task and a later permission result can reach it.
 */
package com.ralvevex.app608.fragment.feed.newsfeed;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.model.feed.RCommentCounterModel;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.db.repository.feed.CommentCounterRepository;
import com.ralvevex.app608.db.repository.feed.EditFeedRepository;
import com.ralvevex.app608.db.repository.feed.EditOwnerRepository;
import com.ralvevex.app608.db.repository.feed.IncomingFeedRepository;
import com.ralvevex.app608.model.feed.EditFeedModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.settings.AppSettings;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.ShareHelper;

import java.util.List;

import okhttp3.ResponseBody;

class NewsFeedPresenter extends NewsFeedContract.Presenter {
    
    private static final String TAG = NewsFeedPresenter.class.getSimpleName();

    private final NewsFeedContract.View mView;
    private IncomingFeedRepository mIncomingFeedRepository;
    private EditOwnerRepository mEditOwnerRepository;
    private CommentCounterRepository mCommentCounterRepository;
    private EditFeedRepository mEditFeedRepository;
    private final RequestManager mRequestManager;
    /**
     * Read once at construction from the navigation item at index 0, so serverScreenTitle does not
     * follow later changes to that item.
     */
    private final String mServerScreenTitle;
    private final AppBrand mAppBrand;
    /**
     * Holds the helper of the last started share; it is null before any share and again after a
     * permission result has been delivered to it.
     */
    private ShareHelper mShareHelper;
    private final AppSettings mAppSettings;

    NewsFeedPresenter(NewsFeedContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAppBrand = menuController.appConfigStorage().appBrand();
        mAppSettings = menuController.appConfigStorage().appSettings();
        mServerScreenTitle = menuController.appConfigStorage().findNavigationItemTitle(0);
    }
    
    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");
        if (mShareHelper != null) {
            mShareHelper.attemptCancelTask();
        }
    }
    
    @Override
    public void shareFeed(Fragment fragment, FeedModel feed) {
        Logger.v(TAG, "shareFeed");
        // Each share replaces the previous helper, so only the newest one is cancelled by onPause
        // or receives permission results.
        mShareHelper = new ShareHelper(fragment, getSharedText(feed), feed.firstAttachment(), mRequestManager, mAppBrand);
        mShareHelper.share();
    }
    
    @Override
    public void requestFeedDelete(final FeedModel feed) {
        Logger.v(TAG, "requestFeedDelete");
        // feed is final so the success callback can tell the view which item to remove; failures
        // go to the generic error display.
        addSubscription(mRequestManager.deleteFeed(feed.id(), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                mView.deleteFeed(feed);
            }
            @Override
            public void onError(RetrofitException e, @StringRes Integer code, String message) {
                mView.showErrorMessage(e, code, message);
            }
        }));
    }
    
    @Override
    public void requestToggleLike(FeedModel feed, RecyclerView.Adapter adapter) {
        Logger.v(TAG, "requestToggleLike");
        // A fresh subscriber is used for each toggle because it stores the post and adapter it
        // must restore on failure; it is registered before the request is sent.
        ToggleLikeSubscriber toggle = new ToggleLikeSubscriber(mRequestManager);
        addSubscription(toggle);
        toggle.request(feed, adapter, mOnToggleLikeError);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Logger.v(TAG, "onRequestPermissionsResult");
        if (mShareHelper != null) {
            // The result is forwarded once and the helper dropped, so a second result without a
            // new share is ignored.
            mShareHelper.onRequestPermissionsResult(requestCode, grantResults);
            mShareHelper = null;
        }
    }
    
    @Override
    public void tryGetIncomingPost() {
        // Created on the first call only; later calls reuse it.
        if (mIncomingFeedRepository == null) {
            mIncomingFeedRepository = new IncomingFeedRepository();
            addCloseable(mIncomingFeedRepository);
        }
        // Only the first stored post is handled per call; it is removed after the view has it, so
        // the next call picks up the following one, if any.
        FeedModel newFeed = mIncomingFeedRepository.first();
        if (newFeed != null) {
            mView.addNewFeed(newFeed);
            mIncomingFeedRepository.remove(newFeed);
        }
    }
    
    @Override
    public void tryGetEditedOwnerModel() {
        if (mEditOwnerRepository == null) {
            mEditOwnerRepository = new EditOwnerRepository();
            addCloseable(mEditOwnerRepository);
        }
        REditOwnerModel editedModel = mEditOwnerRepository.first();
        if (editedModel != null) {
            mView.updateOwnerData(editedModel);
            mEditOwnerRepository.remove(editedModel);
        }
    }
    
    @Override
    public void tryGetCommentsCounter() {
        if (mCommentCounterRepository == null) {
            mCommentCounterRepository = new CommentCounterRepository();
            addCloseable(mCommentCounterRepository);
        }
        // The first stored counter goes to the view and is then removed, so the same update is not
        // applied twice.
        RCommentCounterModel counter = mCommentCounterRepository.first();
        mView.updateCommentCounter(counter);
        mCommentCounterRepository.remove(counter);
    }
    
    @Override
    public void tryGetEditFeed() {
        if (mEditFeedRepository == null) {
            mEditFeedRepository = new EditFeedRepository();
            addCloseable(mEditFeedRepository);
        }
        // The first pending edit is applied and removed, leaving any later edits for following
        // calls.
        EditFeedModel editFeed = mEditFeedRepository.first();
        if (editFeed != null) {
            mView.editFeed(editFeed);
            mEditFeedRepository.remove(editFeed);
        }
    }
    
    @Override
    public boolean canUserPostFeed() {
        return mAppSettings.canUserPostFeed();
    }
    
    @Override
    public String serverScreenTitle() {
        return mServerScreenTitle;
    }

    @Override
    public void requestFeedList() {
        Logger.v(TAG, "requestFeedList");
        addSubscription(mRequestManager.getFeedList(createGetFeedListSubscriber()));
    }

    /**
     * Builds the callback for requestFeedList: the whole list goes to the view on success; on
     * failure the exception, message resource and text go to it.
     */
    private ResponseSubscriber<List<FeedModel>> createGetFeedListSubscriber() {
        return new ResponseSubscriber<List<FeedModel>>() {
            @Override
            public void onSuccess(List<FeedModel> response) {
                Logger.v(TAG, "createGetFeedListSubscriber, onSuccess");
                mView.onFeedListRequestSuccess(response);
            }

            @Override
            public void onError(RetrofitException e, Integer code, String message) {
                Logger.v(TAG, "createGetFeedListSubscriber, onError");
                mView.onFeedListRequestError(e, code, message);
            }
        };
    }

    /**
     * Post text, a newline, then the share link built from the share config and the id as a
     * string. With text "Hi" and id 42 this gives "Hi", a line break, and the link made for "42".
     */
    private String getSharedText(FeedModel feed) {
        return feed.text() + "\n" + ShareHelper.getFeedShareLink(mAppSettings.getShareConfig(), String.valueOf(feed.id()));
    }
    
    /**
     * One listener shared by every toggle subscriber; it only shows the error, while the
     * subscriber itself restores the like state.
     */
    private final ToggleLikeSubscriber.OnErrorListener mOnToggleLikeError = new ToggleLikeSubscriber.OnErrorListener() {
        @Override
        public void onError(RetrofitException e, @StringRes Integer code, String message) {
            mView.showErrorMessage(e, code, message);
        }
    };
    
}
