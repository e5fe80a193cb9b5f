/*
 * Loads the likes of one feed item through the RequestManager taken from the MenuController. It
 * forwards the result, or the error together with its exception, to the likes view. The
 * subscription is passed to addSubscription, and each call, including each refresh, starts a new
 * request.
 */
package com.ralvevex.app608.fragment.feed.likes;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.feed.LikeModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class FeedLikesPresenter extends FeedLikesContract.Presenter {

    private static final String TAG = FeedLikesPresenter.class.getSimpleName();

    private final FeedLikesContract.View mView;
    private final RequestManager mRequestManager;

    FeedLikesPresenter(FeedLikesContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestLikesList(int feedId) {
        Logger.v(TAG, "requestLikesList " + feedId);
        addSubscription(
                mRequestManager.getFeedLikes(feedId, new ResponseSubscriber<List<LikeModel>>() {
                    @Override
                    public void onSuccess(List<LikeModel> response) {
                        Logger.v(TAG, "createGetFeedLikesSubscriber, onSuccess");
                        // The response list is passed on as received; the fragment treats null as
                        // no new items.
                        mView.onLikesListRequestSuccess(response);
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer errorId,
                            String errorMsg) {
                        Logger.v(TAG, "createGetFeedLikesSubscriber, onError");
                        // Unlike the comments presenter, this one forwards the RetrofitException
                        // itself along with the resource id and message.
                        mView.onLikesListRequestError(exception, errorId, errorMsg);
                    }
                }));
    }
}
