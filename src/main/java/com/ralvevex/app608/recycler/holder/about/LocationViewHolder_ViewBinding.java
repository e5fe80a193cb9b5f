/*
 * Puts the location text into a LocationViewHolder field and makes the location view call
 * onLocationClicked, using required lookups that throw if an id is missing from the layout. unbind
 * undoes this once. It nulls the field, removes the listener and drops the stored view. A second
 * call throws because target is already null.
 */
package com.ralvevex.app608.recycler.holder.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class LocationViewHolder_ViewBinding implements Unbinder {
  private LocationViewHolder target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View locationView;

  @UiThread
  public LocationViewHolder_ViewBinding(final LocationViewHolder target, View source) {
    this.target = target;

    View view;
    target.mLocationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'mLocationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "method 'onLocationClicked'");
    locationView = view;
    // The debouncing listener drops a click that comes right after another one, so fast double
    // taps call onLocationClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields, so any later unbind hits the check above instead
    // of clearing twice.
    this.target = null;

    target.mLocationText = null;

    locationView.setOnClickListener(null);
    locationView = null;
  }
}
