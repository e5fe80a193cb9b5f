/*
 * Assigns HourViewHolder's hour, duration and icon views from a source view and sets them to null
 * in unbind. Each lookup throws if its id is missing or has the wrong type, and unbind may run
 * only once because it clears target first.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class HourViewHolder_ViewBinding implements Unbinder {
  private HourViewHolder target;

  @UiThread
  public HourViewHolder_ViewBinding(HourViewHolder target, View source) {
    this.target = target;

    target.mHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'mHour'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset makes any later unbind call fail.
    this.target = null;

    target.mHour = null;
    target.mDuration = null;
    target.mIcon = null;
  }
}
