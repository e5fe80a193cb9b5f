/*
 * Binds ScheduleFragment's three tab pictures by id and wires the staff and service buttons to its
 * click methods, then undoes all of it on unbind. The constructor fills the target's fields and
 * keeps the two button views so unbind can detach their listeners.
 */
package com.ralvevex.app608.fragment.booking.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  /**
   * Kept only so unbind can remove the listener set on the staff button.
   */
  private View view2131755192;

  /**
   * Kept only so unbind can remove the listener set on the service button.
   */
  private View view2131755195;

  @UiThread
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, if the view is missing from the
    // layout or has the wrong type.
    target.mChooseStaffTabPicture = Utils.findRequiredViewAsType(source, R.id.choose_staff, "field 'mChooseStaffTabPicture'", ImageView.class);
    target.mServiceTabPicture = Utils.findRequiredViewAsType(source, R.id.service, "field 'mServiceTabPicture'", ImageView.class);
    target.mScheduleTabPicture = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'mScheduleTabPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choose_staff_button, "method 'onStaffTabClicked'");
    view2131755192 = view;
    // The debouncing listener ignores repeat clicks until the main thread has run the previous
    // click's reset, so a rapid double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStaffTabClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_button, "method 'onServiceTabClicked'");
    view2131755195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceTabClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseStaffTabPicture = null;
    target.mServiceTabPicture = null;
    target.mScheduleTabPicture = null;

    view2131755192.setOnClickListener(null);
    view2131755192 = null;
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
  }
}
