/*
 * Wires MyAppointmentViewHolder's annotated fields and handlers to views in its row layout, and
 * undoes that wiring in unbind(). The constructor looks up each required view by id and assigns it
 * straight into the holder's package-private fields. It then attaches a debounced click listener
 * and a long-click listener to the root view, and both call back into the holder. unbind() may run
 * only once. It clears the holder's view fields and detaches both listeners, so the row view no
 * longer calls into the holder.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class MyAppointmentViewHolder_ViewBinding implements Unbinder {

    private MyAppointmentViewHolder target;

    /**
     * Root view kept so unbind() can detach the two listeners set on it.
     */
    private View view2131755418;

    @UiThread
    public MyAppointmentViewHolder_ViewBinding(final MyAppointmentViewHolder target, View source) {
        this.target = target;

        View view;
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.booking_date_tv, "field 'mDateView'", TextView.class);
        target.mHourDayWeekView = Utils.findRequiredViewAsType(source, R.id.booking_time_tv, "field 'mHourDayWeekView'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.booking_name_tv, "field 'mTitleView'", TextView.class);
        target.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.booking_status_tv, "field 'mDeclineButton'", TextView.class);
        target.mBookingIdTv = Utils.findRequiredViewAsType(source, R.id.booking_id_tv, "field 'mBookingIdTv'", TextView.class);
        // One lookup of the root serves both the click and the long-click handler; the string
        // names them in the exception raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.root, "method 'onItemClicked' and method 'onItemLongClicked'");
        view2131755418 = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly one after another before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The holder's result is passed through unchanged, and the holder always returns
                // true.
                return target.onItemLongClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAppointmentViewHolder target = this.target;
        // A second unbind() fails here instead of working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.mDateView = null;
        target.mHourDayWeekView = null;
        target.mTitleView = null;
        target.mDeclineButton = null;
        target.mBookingIdTv = null;

        view2131755418.setOnClickListener(null);
        view2131755418.setOnLongClickListener(null);
        view2131755418 = null;
    }
}
