/*
 * Wires a ServiceFragment to its inflated layout. It looks up each required view by id, stores it
 * in the fragment's fields, attaches click handlers to the schedule and choose-staff buttons, and
 * reads two tab colors. The constructor runs on the UI thread once the layout exists. Unbind
 * reverses these assignments and may be called only once, throwing on a second call.
 */
package com.ralvevex.app608.fragment.booking.service.service;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Schedule button kept so unbind can remove its click listener.
   */
  private View view2131755198;

  /**
   * Choose-staff button kept for the same reason; the fragment has no field for it, so this is the
   * only reference to it here.
   */
  private View view2131755192;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has the wrong type, so a layout lacking any of these views fails here
    // rather than later.
    target.mChooseStaffTabPicture = Utils.findRequiredViewAsType(source, R.id.choose_staff, "field 'mChooseStaffTabPicture'", ImageView.class);
    target.mServiceTabPicture = Utils.findRequiredViewAsType(source, R.id.service, "field 'mServiceTabPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.schedule_button, "field 'mScheduleButton' and method 'onScheduleTabClicked'");
    target.mScheduleButton = Utils.castView(view, R.id.schedule_button, "field 'mScheduleButton'", LinearLayout.class);
    view2131755198 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a fast double tap calls onScheduleTabClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleTabClicked();
      }
    });
    target.mScheduleTabPicture = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'mScheduleTabPicture'", ImageView.class);
    target.mScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'mScheduleText'", TextView.class);
    target.mPickedServicesContainer = Utils.findRequiredView(source, R.id.service_container, "field 'mPickedServicesContainer'");
    target.mServiceTagsRecycler = Utils.findRequiredViewAsType(source, R.id.service_tags_recycler, "field 'mServiceTagsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose_staff_button, "method 'onStaffTabClicked'");
    view2131755192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStaffTabClicked();
      }
    });

    // Colors are resolved through the view's own context.
    Context context = source.getContext();
    target.mEnabledTextColor = ContextCompat.getColor(context, R.color.booking_enabled_tab_text);
    target.mDisabledColor = ContextCompat.getColor(context, R.color.image_placeholder);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseStaffTabPicture = null;
    target.mServiceTabPicture = null;
    target.mScheduleButton = null;
    target.mScheduleTabPicture = null;
    target.mScheduleText = null;
    target.mPickedServicesContainer = null;
    target.mServiceTagsRecycler = null;

    view2131755198.setOnClickListener(null);
    view2131755198 = null;
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
  }
}
