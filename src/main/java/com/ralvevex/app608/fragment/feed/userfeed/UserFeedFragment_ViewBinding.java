/*
 * Looks up the required recycler view in the inflated feed layout and stores it in the fragment's
 * mRecycler field. A missing id fails at bind time, and unbind() may run only once.
 */
package com.ralvevex.app608.fragment.feed.userfeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

/**
 * Binds the user feed's list into a UserFeedFragment; unbind() nulls that field.
 */
public class UserFeedFragment_ViewBinding implements Unbinder {
  private UserFeedFragment target;

  @UiThread
  public UserFeedFragment_ViewBinding(UserFeedFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedFragment target = this.target;
    // A second call finds target already null and throws here, because the field is cleared on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
