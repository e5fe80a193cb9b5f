/*
 * Links each view field of the appointment fragment to its view in the inflated layout and clears
 * those links again. The constructor fills the fields and unbind sets them all back to null.
 */
package com.ralvevex.app608.fragment.history.myappointmentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class MyAppointmentInfoFragment_ViewBinding implements Unbinder {
    private MyAppointmentInfoFragment target;

    @UiThread
    public MyAppointmentInfoFragment_ViewBinding(MyAppointmentInfoFragment target, View source) {
        this.target = target;

        target.mStaffImageView = Utils.findRequiredViewAsType(source, R.id.staff_pic, "field 'mStaffImageView'", ImageView.class);
        target.mStaffNameView = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'mStaffNameView'", TextView.class);
        target.mServicesRecycler = Utils.findRequiredViewAsType(source, R.id.services, "field 'mServicesRecycler'", RecyclerView.class);
        target.mTotalTimeView = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTimeView'", TextView.class);
        target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceView'", TextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'mDateView'", TextView.class);
        target.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.decline_button, "field 'mDeclineButton'", TextView.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.booking_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
        target.mBookingCommentTv = Utils.findRequiredViewAsType(source, R.id.booking_comment_tv, "field 'mBookingCommentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second call to unbind meets
        // null and throws instead of running twice.
        MyAppointmentInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the fragment's references to the views; any use of a view
        // after this point would hit null.
        target.mStaffImageView = null;
        target.mStaffNameView = null;
        target.mServicesRecycler = null;
        target.mTotalTimeView = null;
        target.mTotalPriceView = null;
        target.mDateView = null;
        target.mDeclineButton = null;
        target.mCommentLayout = null;
        target.mBookingCommentTv = null;
    }
}
