/*
 * Connects a FashionDrawerViewHolder to its layout: required views found under the source go into
 * the holder's fields, the container gets a click listener that calls onItemClicked, and unbind
 * clears the fields and the listener.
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

public class FashionDrawerViewHolder_ViewBinding implements Unbinder {
  private FashionDrawerViewHolder target;

  private View view2131755560;

  @UiThread
  public FashionDrawerViewHolder_ViewBinding(final FashionDrawerViewHolder target, View source) {
    this.target = target;

    View view;
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
    // This row finds its badge under notification_badge, not notification_badge_view as the
    // default row does.
    target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
    view = Utils.findRequiredView(source, R.id.fashion_drawer_container, "method 'onItemClicked'");
    view2131755560 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one it has accepted, so a
    // quick double tap calls onItemClicked only once.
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
    FashionDrawerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mItem = null;
    target.mNotificationBadgeView = null;

    view2131755560.setOnClickListener(null);
    view2131755560 = null;
  }
}
