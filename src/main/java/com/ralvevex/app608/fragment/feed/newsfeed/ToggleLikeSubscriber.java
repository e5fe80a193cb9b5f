/*
 * Sends one like-toggle request for one post. If the request fails, it reports the error and flips
 * the post's like flag and count back before redrawing the list. request must be called before any
 * callback, since it sets the post, adapter and listener the callbacks use.
 */
package com.ralvevex.app608.fragment.feed.newsfeed;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.ToggleFeedLikeModel;
import com.ralvevex.app608.util.Logger;

import okhttp3.ResponseBody;

public class ToggleLikeSubscriber extends ResponseSubscriber<ResponseBody> {

    private static final String TAG = ToggleLikeSubscriber.class.getSimpleName();

    private FeedModel mFeed;
    private RecyclerView.Adapter mAdapter;
    private OnErrorListener mOnErrorListener;
    private final RequestManager mRequestManager;
    
    public ToggleLikeSubscriber(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * Stores the targets first, then sends the request with this object as its own callback.
     */
    public void request(FeedModel feed, RecyclerView.Adapter adapter, OnErrorListener onErrorListener) {
        mFeed = feed;
        mAdapter = adapter;
        mOnErrorListener = onErrorListener;
        ToggleFeedLikeModel requestModel = new ToggleFeedLikeModel(feed.id());
        mRequestManager.toggleFeedLike(requestModel, this);
    }
    
    @Override
    public void onSuccess(ResponseBody response) {
        Logger.v(TAG, "onSuccess");
    }

    @Override
    public void onError(RetrofitException e, @StringRes Integer code, String message) {
        Logger.v(TAG, "onError");
        mOnErrorListener.onError(e, code, message);
        
        // Revert the like state and counter shown in the list
        boolean needSet = !mFeed.isLiked();
        // For example, a liked post with 5 likes becomes unliked with 4, and an unliked post with
        // 5 becomes liked with 6.
        mFeed.setIsLiked(needSet);
        int likesCount = needSet ? mFeed.likesCount() + 1 : mFeed.likesCount() - 1;
        mFeed.setLikesCount(likesCount);
        // Redraws the whole list, since the post's position is not known here.
        mAdapter.notifyDataSetChanged();
    }
    
    
    public interface OnErrorListener {
        void onError(RetrofitException e, @StringRes Integer code, String message);
    }
    
}
