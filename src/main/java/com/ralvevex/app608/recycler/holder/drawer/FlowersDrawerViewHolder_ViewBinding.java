/*
 * Connects a FlowersDrawerViewHolder to its layout: the constructor finds the icon, title and
 * badge views under the source view, stores them in the holder, and attaches a click listener to
 * the container that calls onItemClicked; unbind clears the fields and detaches that listener.
 */
package com.ralvevex.app608.recycler.holder.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.NotificationBadgeView;

public class FlowersDrawerViewHolder_ViewBinding implements Unbinder {
  private FlowersDrawerViewHolder target;

  /**
   * Holds the container view so that unbind can take its listener off again.
   */
  private View view2131755201;

  @UiThread
  public FlowersDrawerViewHolder_ViewBinding(final FlowersDrawerViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not of the stated class, so this holder
    // needs a layout that has an ImageView under icon.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
    target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onItemClicked'");
    view2131755201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowersDrawerViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise act on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mItem = null;
    target.mNotificationBadgeView = null;

    // Taking the listener off keeps the detached view from calling back into a holder that is no
    // longer bound.
    view2131755201.setOnClickListener(null);
    view2131755201 = null;
  }
}
