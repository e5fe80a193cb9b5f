/*
 * Looks up the swipe-refresh layout, the list and the empty placeholder by id in the given view
 * and stores them in a FeedLikesFragment's fields. It fails at once if any of them is missing or
 * of another type. unbind clears those fields and the stored fragment, and it throws if called a
 * second time.
 */
package com.ralvevex.app608.fragment.feed.likes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class FeedLikesFragment_ViewBinding implements Unbinder {
  private FeedLikesFragment target;

  @UiThread
  public FeedLikesFragment_ViewBinding(FeedLikesFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedLikesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above trip on any later unbind.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
  }
}
