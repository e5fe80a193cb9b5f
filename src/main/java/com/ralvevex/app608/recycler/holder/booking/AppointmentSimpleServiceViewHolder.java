/*
 * Renders a service row for an appointment. It colors the row background with the MenuController's
 * brand color and fills in the service title and a minutes label whose wording follows the plural
 * rules.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.history.AppointmentService;

public class AppointmentSimpleServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root)
    LinearLayout mRoot;

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.duration)
    TextView mDurationView;

    private final MenuController mMenuController;

    public AppointmentSimpleServiceViewHolder(View root, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
    }

    public void bind(AppointmentService service) {
        // The cast assumes that the root layout's background is a GradientDrawable; any other
        // background type throws here.
        GradientDrawable drawable = (GradientDrawable) mRoot.getBackground();
        drawable.setColor(mMenuController.getBrandColor());

        mTitleView.setText(service.title());
        // service.duration() is passed twice: once as the quantity that selects the plural form
        // and once as the number shown, so 5 yields the MIN text for 5.
        String durationText = mDurationView.getResources()
                .getQuantityString(R.plurals.MIN, service.duration(), service.duration());
        mDurationView.setText(durationText);
    }
}
