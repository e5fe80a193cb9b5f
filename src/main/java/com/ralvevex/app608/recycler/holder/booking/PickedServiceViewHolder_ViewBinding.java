/*
 * Looks up PickedServiceViewHolder's views by id, assigns them to its fields, and routes taps on
 * the remove view to onRemoveClicked(). unbind() reverses this and may run only once. The remove
 * view is found a single time, cast to ImageView for the field, and kept so its listener can be
 * cleared later.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class PickedServiceViewHolder_ViewBinding implements Unbinder {

    private PickedServiceViewHolder target;

    /**
     * Remove view kept so unbind() can detach its click listener.
     */
    private View view2131755589;

    @UiThread
    public PickedServiceViewHolder_ViewBinding(final PickedServiceViewHolder target, View source) {
        this.target = target;

        View view;
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
        // A single lookup serves both the field and the click handler; castView then checks that
        // the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.remove, "field 'mRemoveButtonView' and method 'onRemoveClicked'");
        target.mRemoveButtonView = Utils.castView(view, R.id.remove, "field 'mRemoveButtonView'", ImageView.class);
        view2131755589 = view;
        // Rapid repeat taps are filtered by the debouncing listener before onRemoveClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PickedServiceViewHolder target = this.target;
        // A second unbind() throws here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mTitleView = null;
        target.mDurationView = null;
        target.mPriceView = null;
        target.mRemoveButtonView = null;

        // Detaching the listener stops the view from calling into the holder after unbinding.
        view2131755589.setOnClickListener(null);
        view2131755589 = null;
    }
}
