/*
 * Connects SummaryFragment to its layout. The constructor looks up each required view in source
 * and stores it in the fragment's bound fields. It also attaches debouncing click listeners that
 * send the confirm button to onConfirmClicked and the staff, services and date sections to
 * onButtonClicked. The four clicked views are kept in fields so that unbind can detach their
 * listeners. unbind clears the fragment fields and listeners and may run once; a second call
 * throws IllegalStateException.
 */
package com.ralvevex.app608.fragment.booking.summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class SummaryFragment_ViewBinding implements Unbinder {
  private SummaryFragment target;

  private View view2131296408;

  private View view2131296755;

  private View view2131296352;

  private View view2131296746;

  @UiThread
  public SummaryFragment_ViewBinding(final SummaryFragment target, View source) {
    this.target = target;

    View view;
    // Each description string names the field being filled and appears in the error raised when
    // the view is missing or of the wrong type.
    target.mStaffPic = Utils.findRequiredViewAsType(source, R.id.staff_pic, "field 'mStaffPic'", CircleImageView.class);
    target.mStaffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'mStaffName'", TextView.class);
    target.mServiceTagsRecycler = Utils.findRequiredViewAsType(source, R.id.service_tags_recycler, "field 'mServiceTagsRecycler'", RecyclerView.class);
    target.mTotalTimeView = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTimeView'", TextView.class);
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'mDateView'", TextView.class);
    target.mCommentInputEt = Utils.findRequiredViewAsType(source, R.id.comment_input_et, "field 'mCommentInputEt'", EditText.class);
    // The confirm button is both a field and a click target, so it is found once and then cast to
    // CircularProgressButton.
    view = Utils.findRequiredView(source, R.id.confirm_booking_button, "field 'mConfirmButton' and method 'onConfirmClicked'");
    target.mConfirmButton = Utils.castView(view, R.id.confirm_booking_button, "field 'mConfirmButton'", CircularProgressButton.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_section, "method 'onButtonClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, since onButtonClicked switches on its id to pick
        // the tab.
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.services_section, "method 'onButtonClicked'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_section, "method 'onButtonClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryFragment target = this.target;
    // target is nulled right after this check, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaffPic = null;
    target.mStaffName = null;
    target.mServiceTagsRecycler = null;
    target.mTotalTimeView = null;
    target.mTotalPriceView = null;
    target.mDateView = null;
    target.mCommentInputEt = null;
    target.mConfirmButton = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
