/*
 * Wires the views of a comments layout into a CommentsFragment's fields and routes taps on the
 * post button to its postCommentClicked method. The constructor looks up each view by id in the
 * inflated source view and fails at once if any view is absent or of the wrong type. unbind
 * reverses that work, so the binding keeps the fragment and the clicked view until unbind runs,
 * which must happen only once.
 */
package com.ralvevex.app608.fragment.feed.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  private View postCommentView;

  @UiThread
  public CommentsFragment_ViewBinding(final CommentsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
    target.mCommentEditView = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentEditView'", EditText.class);
    View view;
    // The post button is looked up once as a plain View, so the same reference serves both the
    // ImageView field and the click listener.
    view = Utils.findRequiredView(source, R.id.post_comment, "field 'mPostCommentView' and method 'postCommentClicked'");
    target.mPostCommentView = Utils.castView(view, R.id.post_comment, "field 'mPostCommentView'", ImageView.class);
    postCommentView = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a quick double tap calls postCommentClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCommentClicked();
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.post_comment_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.post_comment_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
    target.mCommentEditView = null;
    target.mPostCommentView = null;
    target.mViewFlipper = null;
    target.mProgressBar = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable through the view.
    postCommentView.setOnClickListener(null);
    postCommentView = null;
  }
}
