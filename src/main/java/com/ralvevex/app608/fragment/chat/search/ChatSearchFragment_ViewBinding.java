/*
 * Connects ChatSearchFragment's four view fields to the views found by id in the inflated root,
 * and clears them again on unbind. The constructor fails if any of these views is missing or has
 * the wrong type, so the layout must contain all four ids.
 */
package com.ralvevex.app608.fragment.chat.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class ChatSearchFragment_ViewBinding implements Unbinder {
  private ChatSearchFragment target;

  @UiThread
  public ChatSearchFragment_ViewBinding(ChatSearchFragment target, View source) {
    this.target = target;

    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchEdit'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchFragment target = this.target;
    // A second unbind throws, because the first one nulled target; nulling it also drops this
    // object's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any code that touches them after
    // unbinding would throw NullPointerException.
    target.mSearchEdit = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
  }
}
