/*
 * Declares the two sides of the feed comments screen. The presenter loads, posts, edits and
 * deletes comments for a feed item and stores its comment count; the view gets one success
 * callback per operation. A failed list load has its own error callback, separate from
 * onCommentRequestError.
 */
package com.ralvevex.app608.fragment.feed.comments;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.feed.EditCommentModel;
import com.ralvevex.app608.model.feed.FeedModel;

import java.util.List;

interface CommentsContract {

    /**
     * The view also tells whether the navigation drawer is enabled and acts as the pull-to-refresh
     * listener.
     */
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {

        void onCommentsListRequestSuccess(List<FeedModel> comments);
        void onCommentsListRequestError(@StringRes Integer errorId, String errorMsg);
        void onCommentPostSuccess(FeedModel comment);
        void onCommentEditSuccess(EditCommentModel comment);
        void onCommentDeleteSuccess(FeedModel comment);
        void onCommentRequestError(@StringRes Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestCommentsList(int feedId);
        abstract void postComment(int feedId, String commentText);
        abstract void editComment(int commentId, String newCommentText);
        abstract void deleteComment(FeedModel comment);
        abstract void saveCommentCount(int feedId, int commentCount);
    }
}
