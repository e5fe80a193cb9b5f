/*
 * Binds a StaffFragment to its layout. Every required view is looked up by id and stored in the
 * fragment's fields. The service and schedule buttons get click handlers that call the fragment's
 * tab methods, and two colors plus the staff size dimension are read from resources. The
 * constructor runs on the UI thread once the layout is inflated. Unbind nulls every view field and
 * detaches both listeners, throwing if it is called a second time.
 */
package com.ralvevex.app608.fragment.booking.staff;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.BrandPlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class StaffFragment_ViewBinding implements Unbinder {
  private StaffFragment target;

  /**
   * Service button kept so unbind can clear its click listener.
   */
  private View view2131755195;

  /**
   * Schedule button kept for the same purpose.
   */
  private View view2131755198;

  @UiThread
  public StaffFragment_ViewBinding(final StaffFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes these lookups throw IllegalStateException
    // with the quoted field name, so a layout mismatch fails at bind time.
    target.mBookingTopPane = Utils.findRequiredViewAsType(source, R.id.booking_top_pane, "field 'mBookingTopPane'", LinearLayout.class);
    target.mChooseStaffTabPicture = Utils.findRequiredViewAsType(source, R.id.choose_staff, "field 'mChooseStaffTabPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.service_button, "field 'mServiceButton' and method 'onServiceTabClicked'");
    target.mServiceButton = Utils.castView(view, R.id.service_button, "field 'mServiceButton'", LinearLayout.class);
    view2131755195 = view;
    // The debouncing listener ignores a second click until the main thread has processed the
    // first, so a fast double tap calls onServiceTabClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceTabClicked();
      }
    });
    target.mServiceTabPicture = Utils.findRequiredViewAsType(source, R.id.service, "field 'mServiceTabPicture'", ImageView.class);
    target.mServiceText = Utils.findRequiredViewAsType(source, R.id.service_text, "field 'mServiceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.schedule_button, "field 'mScheduleButton' and method 'onScheduleTabClicked'");
    target.mScheduleButton = Utils.castView(view, R.id.schedule_button, "field 'mScheduleButton'", LinearLayout.class);
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleTabClicked();
      }
    });
    target.mScheduleTabPicture = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'mScheduleTabPicture'", ImageView.class);
    target.mScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'mScheduleText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", BrandPlaceholderView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEnabledTextColor = ContextCompat.getColor(context, R.color.booking_enabled_tab_text);
    target.mDisabledColor = ContextCompat.getColor(context, R.color.image_placeholder);
    // Read as whole pixels; the fragment later replaces this value with a width-based size in
    // setLayoutManager.
    target.mStaffSize = res.getDimensionPixelSize(R.dimen.booking_staff_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that a repeated unbind hits the exception above.
    this.target = null;

    target.mBookingTopPane = null;
    target.mChooseStaffTabPicture = null;
    target.mServiceButton = null;
    target.mServiceTabPicture = null;
    target.mServiceText = null;
    target.mScheduleButton = null;
    target.mScheduleTabPicture = null;
    target.mScheduleText = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;

    // Listeners are removed so the views no longer call back into the unbound fragment.
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;
  }
}
