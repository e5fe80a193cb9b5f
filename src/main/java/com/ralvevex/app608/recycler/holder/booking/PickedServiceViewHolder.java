/*
 * Shows one service already picked for a booking, on a brand-colored background, with an optional
 * remove button. bind() stores the service and tints the row background. It then fills in the
 * title, the duration or group label, and the price. The remove button is shown only when a
 * deselection listener was supplied. Tapping remove hands the bound service back to that listener.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.OnServiceDeselectedListener;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.util.PriceFormatter;

public class PickedServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.duration)
    TextView mDurationView;
    @BindView(R.id.price)
    TextView mPriceView;
    @BindView(R.id.remove)
    ImageView mRemoveButtonView;

    private final MenuController mMenuController;
    private final OnServiceDeselectedListener mOnServiceDeselectedListener;

    private BookingServiceModel mService;

    public PickedServiceViewHolder(View itemView, MenuController menuController, OnServiceDeselectedListener onServiceDeselectedListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        mMenuController = menuController;
        mOnServiceDeselectedListener = onServiceDeselectedListener;
    }

    public void bind(BookingServiceModel service) {
        mService = service;

        // The layout's root background must be a GradientDrawable; any other drawable makes this
        // cast throw ClassCastException.
        GradientDrawable rootBackground = (GradientDrawable) mRoot.getBackground();
        rootBackground.setColor(mMenuController.getBrandColor());

        mTitleView.setText(service.name());
        String durationLabel;
        // Type 1 shows the group-service label instead of a duration. Example: type 0 with
        // duration 45 shows the MIN plural chosen for 45, with 45 also used as the format
        // argument.
        if (service.type() == 1) {
            mDurationView.setText(R.string.GROUP_SERVICE);
        } else {
            durationLabel = mDurationView.getResources().getQuantityString(R.plurals.MIN, service.duration(), service.duration());
            mDurationView.setText(durationLabel);
        }
        mPriceView.setText(PriceFormatter.format(mMenuController.getCurrency(), service));

        // A null listener hides the remove button with GONE, so it takes no space and cannot be
        // tapped; onRemoveClicked calls the listener without a null check.
        int visibility = mOnServiceDeselectedListener == null ? View.GONE : View.VISIBLE;
        mRemoveButtonView.setVisibility(visibility);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.remove)
    void onRemoveClicked() {
        // Hands back the service stored by the latest bind().
        mOnServiceDeselectedListener.onServiceDeselected(mService);
    }

}
