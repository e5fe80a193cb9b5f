/*
 * Connects the news feed fragment's fields to views in its layout and wires the new-post button,
 * then clears them all on unbind. The constructor looks up each required view by id, assigns it to
 * the target's fields, and reads the title string from resources. It also keeps the button view so
 * that its listener can be removed later.
 */
package com.ralvevex.app608.fragment.feed.newsfeed;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class NewsFeedFragment_ViewBinding implements Unbinder {
  private NewsFeedFragment target;

  private View newPostButtonView;

  @UiThread
  public NewsFeedFragment_ViewBinding(final NewsFeedFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.new_post_button, "field 'mNewPostButton' and method 'onNewPostClicked'");
    target.mNewPostButton = view;
    newPostButtonView = view;
    // DebouncingOnClickListener drops taps that follow each other too quickly, so rapid taps don't
    // all open the new-post screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostClicked();
      }
    });
    Context context = source.getContext();
    target.mTitle = context.getResources().getString(R.string.NEWS_FEED);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFeedFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
    target.mNewPostButton = null;

    // The listener is removed through the kept view, because the target's field has already been
    // set to null.
    newPostButtonView.setOnClickListener(null);
    newPostButtonView = null;
  }
}
