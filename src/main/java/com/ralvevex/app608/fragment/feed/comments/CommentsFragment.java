/*
 * Shows the comments of one feed item and lets the user post new comments, edit existing ones and
 * delete them. The feed id comes from the arguments. onViewCreated registers with EventBus, builds
 * the presenter and the list, and requests the comments. One input box serves both posting and
 * editing: mEditingCommentId, set by a CommentEditEvent, decides which request a click sends and
 * which title is shown. While a post or an edit runs, mViewFlipper shows the progress bar in place
 * of the send icon until a result callback flips it back.
 */
package com.ralvevex.app608.fragment.feed.comments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.eventbus.feed.CommentDeleteEvent;
import com.ralvevex.app608.model.eventbus.feed.CommentEditEvent;
import com.ralvevex.app608.model.feed.EditCommentModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.recycler.adapter.feed.CommentAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsFragment extends BaseFragment implements CommentsContract.View {

    public static final String TAG = CommentsFragment.class.getSimpleName();

    private static final String FEED_ID_EXTRA = "FEED_ID_EXTRA";

    /**
     * Only the feed id is passed; onViewCreated reads it back from the arguments.
     */
    public static CommentsFragment newInstance(int feedId) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FEED_ID_EXTRA, feedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private CommentsContract.Presenter mPresenter;
    private int mFeedId;
    private CommentAdapter mAdapter;

    private MenuController mMenuController;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder)
    PlaceholderView mPlaceholder;

    @BindView(R.id.comment_text)
    EditText mCommentEditView;
    @BindView(R.id.post_comment)
    ImageView mPostCommentView;
    @BindView(R.id.post_comment_view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.post_comment_progress)
    ProgressBar mProgressBar;

    /**
     * Null means the box posts new comments; a comment id means it edits that comment. It lives on
     * the fragment, not on the view, so it survives onDestroyView, and onViewCreated applies it
     * again to the new adapter.
     */
    private Integer mEditingCommentId = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_comments, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // Registered once per view and unregistered in onDestroyView, so delete and edit events
        // arrive only while the bound view fields exist.
        EventBus.getDefault().register(this);

        mPresenter = new CommentsPresenter(this, mMenuController);

        // There is no null check here, so the fragment has to be built through newInstance;
        // otherwise this line throws NullPointerException.
        mFeedId = getArguments().getInt(FEED_ID_EXTRA);

        final int brandColor = mMenuController.getBrandColor();

        mPlaceholder.setColor(brandColor);

        ColorFilterHelper.colorifyDrawable(mProgressBar.getIndeterminateDrawable(), brandColor);

        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecycler.setEmptyView(mPlaceholder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new CommentAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(brandColor);
        mRefreshLayout.setOnRefreshListener(this);

        ColorFilterHelper.colorifyDrawable(mPostCommentView.getDrawable(), brandColor);

        // The whole list is requested each time the view is created.
        mPresenter.requestCommentsList(mFeedId);

        // Restores the edit highlight on the new adapter when an edit was still pending before the
        // view was rebuilt.
        if (mEditingCommentId != null)
            mAdapter.setEditingCommentId(mEditingCommentId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        updateTitle();
        SoftKeyboardUtils.setInputAdjResize(getActivity());
    }

    private void updateTitle() {
        // Called on resume, when an edit starts and after an edit succeeds, so the title always
        // follows the current input mode.
        getActivity().setTitle(mEditingCommentId != null ? R.string.EDITING : R.string.NEWS_FEED);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Guards against an unset bound view, and stops the spinner and its animation so a refresh
        // does not carry on into the paused state.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
        // Hides the keyboard and switches the input mode to pan, undoing the resize mode set in
        // onResume.
        SoftKeyboardUtils.hideKeyboard(getActivity());
        SoftKeyboardUtils.setInputHiddenAdjPan(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(TAG, "onDestroyView");
        // Saves the adapter's current row count, which includes posts and deletes made on this
        // screen. For example, 5 loaded comments plus one posted and one deleted saves 5.
        mPresenter.saveCommentCount(mFeedId, mAdapter.getItemCount());
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.post_comment)
    public void postCommentClicked() {
        Logger.v(TAG, "postCommentClicked");
        // The text is trimmed first, so input of only spaces counts as empty and shows a hint
        // toast instead of being sent.
        String comment = mCommentEditView.getText().toString().trim();
        if (Utils.isEmpty(comment)) {
            ShowToastHelper.show(getContext(), R.string.PLEASE_TYPE_A_COMMENT, ToastType.INFO);
        } else
            makePostRequest(comment);
    }

    /**
     * showNext swaps the send icon for the progress bar. The post and edit success callbacks call
     * showPrevious, as does onCommentRequestError while the bar is showing. The text goes to
     * editComment when an edit is pending, and to postComment for this feed otherwise.
     */
    private void makePostRequest(String comment) {
        mViewFlipper.showNext();
        if (mEditingCommentId != null) {
            mPresenter.editComment(mEditingCommentId, comment);
        } else
            mPresenter.postComment(mFeedId, comment);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        // A refresh requests the whole list again for the same feed.
        mPresenter.requestCommentsList(mFeedId);
    }

    /**
     * The row is not removed here; it goes only when onCommentDeleteSuccess reports that the
     * delete request succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleteReceived(CommentDeleteEvent event) {
        Logger.v(TAG, "onCommentDeleteReceived");
        mPresenter.deleteComment(event.comment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEditReceived(CommentEditEvent event) {
        Logger.v(TAG, "onCommentEditReceived");
        FeedModel editingComment = event.comment();
        mEditingCommentId = editingComment.id();
        mAdapter.setEditingCommentId(mEditingCommentId);

        mCommentEditView.setText(editingComment.text());
        mCommentEditView.requestFocus();
        SoftKeyboardUtils.showKeyboard(getActivity(), mCommentEditView);

        updateTitle();
    }

    @Override
    public void onCommentsListRequestSuccess(List<FeedModel> comments) {
        Logger.v(TAG, "onCommentsListRequestSuccess");
        // Stops the spinner and moves the placeholder out of any loading state, so an empty result
        // ends on the placeholder text.
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // A null list leaves the adapter unchanged; otherwise the comments are added and the list
        // scrolls to the adapter's last position.
        if (comments != null) {
            mAdapter.add(comments);
            scrollToBottom();
        }
    }

    @Override
    public void onCommentsListRequestError(@StringRes Integer errorId, String errorMsg) {
        Logger.v(TAG, "onCommentsListRequestError");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    private void scrollToBottom() {
        mRecycler.scrollToPosition(mAdapter.lastPosition());
    }

    @Override
    public void onCommentPostSuccess(FeedModel comment) {
        Logger.v(TAG, "onCommentPostSuccess");
        // Restores the send icon, clears the box and adds the returned comment, so the row appears
        // without reloading the list.
        mViewFlipper.showPrevious();
        ShowToastHelper.show(getContext(), R.string.COMMENT_WAS_POSTED, ToastType.SUCCESS);
        mCommentEditView.getText().clear();
        mAdapter.add(comment);
        SoftKeyboardUtils.hideKeyboard(getActivity());
        scrollToBottom();
    }

    @Override
    public void onCommentEditSuccess(EditCommentModel editComment) {
        Logger.v(TAG, "onCommentEditSuccess");
        mViewFlipper.showPrevious();
        ShowToastHelper.show(getContext(), R.string.COMMENT_WAS_EDITED, ToastType.SUCCESS);
        mCommentEditView.getText().clear();
        // Updates the row by id with its new text, then leaves edit mode: with mEditingCommentId
        // null, the next click posts a new comment and updateTitle switches back to the feed
        // title.
        mAdapter.edit(editComment.id(), editComment.text());
        mEditingCommentId = null;
        updateTitle();
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onCommentDeleteSuccess(FeedModel comment) {
        Logger.v(TAG, "onCommentDeleteSuccess");
        ShowToastHelper.show(getContext(), R.string.COMMENT_WAS_DELETED, ToastType.SUCCESS);
        // The flipper is left alone here because starting a delete never showed the progress bar.
        mAdapter.delete(comment);
    }

    @Override
    public void onCommentRequestError(@StringRes Integer errorId, String errorMsg) {
        Logger.v(TAG, "onCommentRequestError");
        // Errors from these requests are reported as a toast and leave the box text in place, so
        // the user can try again.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
        // Deletion errors also reach this callback without a matching showNext, so only swap back
        // while the progress bar is showing.
        if (mViewFlipper.getCurrentView() == mProgressBar)
            mViewFlipper.showPrevious();
    }
}
