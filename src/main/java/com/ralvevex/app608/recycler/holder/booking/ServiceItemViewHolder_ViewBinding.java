/*
 * Connects ServiceItemViewHolder to its row layout. It looks up and casts each view and resolves
 * the two bound strings. Clicks on both the root and the add button are routed to onItemClicked().
 * unbind() clears the view fields and both listeners, may run only once, and leaves the two string
 * fields as they are.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ServiceItemViewHolder_ViewBinding implements Unbinder {

    private ServiceItemViewHolder target;

    /**
     * Root and add-button views kept so unbind() can detach their listeners.
     */
    private View view2131755627;
    private View view2131755630;

    @UiThread
    public ServiceItemViewHolder_ViewBinding(final ServiceItemViewHolder target, View source) {
        this.target = target;

        View view;
        // The root is found once for both the field and the click handler; castView requires a
        // ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.service_item_root, "field 'mRoot' and method 'onItemClicked'");
        target.mRoot = Utils.castView(view, R.id.service_item_root, "field 'mRoot'", ConstraintLayout.class);
        view2131755627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked();
            }
        });
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.service_item_title, "field 'mTitleView'", TextView.class);
        target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
        target.mWaitingTimeView = Utils.findRequiredViewAsType(source, R.id.waiting_time, "field 'mWaitingTimeView'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
        // The add button is looked up the same way, as a TextView, and gets its own listener
        // calling the same holder method.
        view = Utils.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'onItemClicked'");
        target.mAddButton = Utils.castView(view, R.id.add_button, "field 'mAddButton'", TextView.class);
        view2131755630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked();
            }
        });

        // The strings come from the source view's context, so they follow that context's resource
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mWaitingLabel = res.getString(R.string.WAITING);
        target.mGroupServiceLabel = res.getString(R.string.GROUP_SERVICE);
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceItemViewHolder target = this.target;
        // A second unbind() throws here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mTitleView = null;
        target.mDurationView = null;
        target.mWaitingTimeView = null;
        target.mPriceView = null;
        target.mAddButton = null;

        // Both listeners are removed so neither view calls into the holder afterwards.
        view2131755627.setOnClickListener(null);
        view2131755627 = null;
        view2131755630.setOnClickListener(null);
        view2131755630 = null;
    }
}
