/*
 * Binds StaffViewHolder's four view fields by id and routes debounced clicks on the logo image to
 * onStaffClicked(). unbind() clears the fields and the logo's listener, and throws if called a
 * second time.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StaffViewHolder_ViewBinding implements Unbinder {

    private StaffViewHolder target;

    /**
     * Logo view kept so unbind() can detach its click listener.
     */
    private View view2131755209;

    @UiThread
    public StaffViewHolder_ViewBinding(final StaffViewHolder target, View source) {
        this.target = target;

        View view;
        target.mStaffLogoContainer = Utils.findRequiredViewAsType(source, R.id.staff_logo_container, "field 'mStaffLogoContainer'", FrameLayout.class);
        // One lookup serves both the logo field and the click handler; castView requires a
        // CircleImageView.
        view = Utils.findRequiredView(source, R.id.user_logo, "field 'mUserLogoView' and method 'onStaffClicked'");
        target.mUserLogoView = Utils.castView(view, R.id.user_logo, "field 'mUserLogoView'", CircleImageView.class);
        view2131755209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStaffClicked();
            }
        });
        // Stored as a plain View with no cast, since the field is typed View.
        target.mCheckedOverlay = Utils.findRequiredView(source, R.id.check_overlay, "field 'mCheckedOverlay'");
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mNameView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StaffViewHolder target = this.target;
        // A second unbind() throws here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStaffLogoContainer = null;
        target.mUserLogoView = null;
        target.mCheckedOverlay = null;
        target.mNameView = null;

        // Removing the listener stops the logo from calling into the holder after unbinding.
        view2131755209.setOnClickListener(null);
        view2131755209 = null;
    }
}
