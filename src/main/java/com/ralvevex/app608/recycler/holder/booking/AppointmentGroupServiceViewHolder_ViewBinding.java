/*
 * The constructor looks up each view by id in the source view and stores it straight into the
 * holder's fields. It fails at once if a view is missing or has the wrong type. No click listeners
 * are set, so unbind only nulls the three fields. It can run once, because it clears target and
 * throws when target is already null.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

/**
 * Binds the root, title and duration views of an AppointmentGroupServiceViewHolder and clears them on
 * unbind.
 */
public class AppointmentGroupServiceViewHolder_ViewBinding implements Unbinder {
  private AppointmentGroupServiceViewHolder target;

  @UiThread
  public AppointmentGroupServiceViewHolder_ViewBinding(AppointmentGroupServiceViewHolder target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentGroupServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail loudly rather than silently clear fields
    // that are already null.
    this.target = null;

    target.mRoot = null;
    target.mTitleView = null;
    target.mDurationView = null;
  }
}
