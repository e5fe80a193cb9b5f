/*
 * Connects a DefaultDrawerViewHolder to its row layout: the constructor finds each required view
 * under the source view, writes them into the holder's fields and puts a click listener on the
 * container that calls onItemClicked; unbind undoes all of it.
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

public class DefaultDrawerViewHolder_ViewBinding implements Unbinder {
  private DefaultDrawerViewHolder target;

  /**
   * Kept so that unbind can remove the listener from the same container view it was put on.
   */
  private View view2131755538;

  @UiThread
  public DefaultDrawerViewHolder_ViewBinding(final DefaultDrawerViewHolder target, View source) {
    this.target = target;

    View view;
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mItem'", TextView.class);
    target.mNotificationBadgeView = Utils.findRequiredViewAsType(source, R.id.notification_badge_view, "field 'mNotificationBadgeView'", NotificationBadgeView.class);
    // findRequiredView throws when the layout has no such view, so a wrong layout fails at binding
    // time instead of on a later tap.
    view = Utils.findRequiredView(source, R.id.default_drawer_container, "method 'onItemClicked'");
    view2131755538 = view;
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
    DefaultDrawerViewHolder target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mNotificationBadgeView = null;

    view2131755538.setOnClickListener(null);
    view2131755538 = null;
  }
}
