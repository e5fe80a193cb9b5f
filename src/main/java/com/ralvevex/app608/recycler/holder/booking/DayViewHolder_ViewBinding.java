/*
 * Assigns DayViewHolder's two views, the clickable root and the day text, from a source view, and
 * sets them to null on unbind. No listener is attached here, because DayViewHolder sets its
 * listeners itself in bind.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class DayViewHolder_ViewBinding implements Unbinder {
  private DayViewHolder target;

  @UiThread
  public DayViewHolder_ViewBinding(DayViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different type.
    target.mDayButtonView = Utils.findRequiredViewAsType(source, R.id.day_item_root, "field 'mDayButtonView'", RelativeLayout.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDayView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayViewHolder target = this.target;
    // target is set to null on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayButtonView = null;
    target.mDayView = null;
  }
}
