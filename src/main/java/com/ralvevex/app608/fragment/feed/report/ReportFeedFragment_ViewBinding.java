/*
 * Binds ReportFeedFragment's views with ButterKnife. The constructor looks up the report button
 * and the three radio buttons in the inflated layout, stores them in the fragment's fields, and
 * routes button clicks to onReportClicked. unbind reverses all of this.
 */
package com.ralvevex.app608.fragment.feed.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class ReportFeedFragment_ViewBinding implements Unbinder {
    private ReportFeedFragment target;

    private View reportButtonView;

    @UiThread
    public ReportFeedFragment_ViewBinding(final ReportFeedFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.report_button, "field 'mReportButton' and method 'onReportClicked'");
        target.mReportButton = Utils.castView(view, R.id.report_button, "field 'mReportButton'", CircularProgressButton.class);
        reportButtonView = view;
        // The debouncing listener drops clicks that arrive right after one has been handled, which
        // limits repeat reports from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportClicked();
            }
        });
        // Listed in option order 1 to 3, which fixes the index the fragment sends as the report
        // type.
        target.mRadioButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.report_option_1, "field 'mRadioButtons'", AppCompatRadioButton.class), 
                Utils.findRequiredViewAsType(source, R.id.report_option_2, "field 'mRadioButtons'", AppCompatRadioButton.class), 
                Utils.findRequiredViewAsType(source, R.id.report_option_3, "field 'mRadioButtons'", AppCompatRadioButton.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportFeedFragment target = this.target;
        // target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReportButton = null;
        target.mRadioButtons = null;

        // Removing the listener stops the button from keeping the fragment reachable after
        // unbinding.
        reportButtonView.setOnClickListener(null);
        reportButtonView = null;
    }
}
