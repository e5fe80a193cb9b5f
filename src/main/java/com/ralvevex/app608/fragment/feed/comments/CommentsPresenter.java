/*
 * Turns comment actions from the comments view into network requests and reports each outcome back
 * to that view. Each request method builds a request model and hands it, with a
 * ResponseSubscriber, to the RequestManager taken from the MenuController. The resulting
 * subscription goes to addSubscription. The success and error callbacks call back into the view,
 * while the comment count goes to a local repository that is created on first use.
 */
package com.ralvevex.app608.fragment.feed.comments;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.model.feed.RCommentCounterModel;
import com.ralvevex.app608.db.repository.feed.CommentCounterRepository;
import com.ralvevex.app608.model.feed.EditCommentModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.NewCommentModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

import okhttp3.ResponseBody;

class CommentsPresenter extends CommentsContract.Presenter {

    private static final String TAG = CommentsPresenter.class.getSimpleName();

    private final CommentsContract.View mView;
    private final RequestManager mRequestManager;
    /**
     * Stays null until saveCommentCount first runs, so a screen that never saves a count never
     * creates a repository.
     */
    private CommentCounterRepository mCommentCounterRepository;

    /**
     * menuController must not be null; only its RequestManager is kept, and every later request
     * goes through that field.
     */
    CommentsPresenter(CommentsContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestCommentsList(int feedId) {
        Logger.v(TAG, "requestCommentsList " + feedId);
        addSubscription(
                mRequestManager.getFeedComments(feedId, new ResponseSubscriber<List<FeedModel>>() {
                    @Override
                    public void onSuccess(List<FeedModel> response) {
                        Logger.v(TAG, "requestCommentsList, onSuccess");
                        // The list is handed over as received, with no null check, so the view
                        // decides what an empty or null list means.
                        mView.onCommentsListRequestSuccess(response);
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer errorId,
                            String errorMsg) {
                        Logger.v(TAG, "requestCommentsList, onError");
                        // The RetrofitException is dropped here; the view gets only the string
                        // resource id and the message.
                        mView.onCommentsListRequestError(errorId, errorMsg);
                    }
                }));
    }

    @Override
    void saveCommentCount(int feedId, int commentCount) {
        // The null check gives each presenter a single repository: the first call creates it and
        // registers it once with addCloseable, and later calls reuse it.
        if (mCommentCounterRepository == null) {
            mCommentCounterRepository = new CommentCounterRepository();
            addCloseable(mCommentCounterRepository);
        }
        // Each call writes one counter record keyed by feed id, for example feedId 42 with
        // commentCount 7; how a repeated feed id is stored depends on the repository's add.
        RCommentCounterModel counterModel = new RCommentCounterModel();
        counterModel.setFeedId(feedId);
        counterModel.setCommentCount(commentCount);
        mCommentCounterRepository.add(counterModel);
    }

    @Override
    public void postComment(int feedId, String comment) {
        Logger.v(TAG, "postComment, feedId " + feedId + ", comment " + comment);
        final NewCommentModel newComment = new NewCommentModel(feedId, comment);
        addSubscription(
                mRequestManager.postComment(newComment, new ResponseSubscriber<FeedModel>() {
                    @Override
                    public void onSuccess(FeedModel newComment) {
                        Logger.v(TAG, "postComment, onSuccess " + newComment);
                        mView.onCommentPostSuccess(newComment);
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer errorId,
                            String errorMsg) {
                        Logger.v(TAG, "postComment, onError");
                        // Post, edit and delete errors all share onCommentRequestError; only list
                        // loading has its own error callback.
                        mView.onCommentRequestError(errorId, errorMsg);
                    }
                }));
    }

    @Override
    public void editComment(int id, String comment) {
        Logger.v(TAG, "editComment, id " + id + ", comment " + comment);
        final EditCommentModel editComment = new EditCommentModel(id, comment);
        addSubscription(
                mRequestManager.editComment(editComment, new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        Logger.v(TAG, "editComment, onSuccess");
                        // The server's body is not read, so the view receives the locally built
                        // EditCommentModel, which holds the id and text that were sent.
                        mView.onCommentEditSuccess(editComment);
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer errorId,
                            String errorMsg) {
                        Logger.v(TAG, "editComment, onError");
                        mView.onCommentRequestError(errorId, errorMsg);
                    }
                }));
    }

    @Override
    public void deleteComment(final FeedModel comment) {
        Logger.v(TAG, "deleteComment " + comment);
        addSubscription(
                mRequestManager.deleteComment(comment.id(), new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        Logger.v(TAG, "deleteComment, onSuccess");
                        mView.onCommentDeleteSuccess(comment);
                    }

                    @Override
                    public void onError(RetrofitException exception, @StringRes Integer errorId,
                            String errorMsg) {
                        Logger.v(TAG, "deleteComment, onError");
                        mView.onCommentRequestError(errorId, errorMsg);
                    }
                }));
    }
}
