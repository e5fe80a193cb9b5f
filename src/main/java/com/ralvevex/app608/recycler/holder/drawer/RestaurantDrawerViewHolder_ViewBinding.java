/*
 * Connects a RestaurantDrawerViewHolder to its layout: the constructor looks up the title and
 * badge views under the source view, stores them in the holder, and gives the container a click
 * listener that calls onItemClicked; unbind reverses these steps once.
 */
package com.ralvevex.app608.recycler.holder.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.NotificationBadgeView;

public class RestaurantDrawerViewHolder_ViewBinding implements Unbinder {
  private RestaurantDrawerViewHolder target;

  /**
   * Kept so that unbind can reach the container again and remove its listener.
   */
  private View view2131755624;

  @UiThread
  public RestaurantDrawerViewHolder_ViewBinding(final RestaurantDrawerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
    target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
    // The lookup throws if restaurant_drawer_container is missing, so the holder can only bind to
    // a layout that has it.
    view = Utils.findRequiredView(source, R.id.restaurant_drawer_container, "method 'onItemClicked'");
    view2131755624 = view;
    // The debouncing listener ignores a click that comes right after an accepted one, so a fast
    // double tap runs the item's action once.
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
    RestaurantDrawerViewHolder target = this.target;
    // A second unbind throws, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mNotificationBadgeView = null;

    view2131755624.setOnClickListener(null);
    view2131755624 = null;
  }
}
