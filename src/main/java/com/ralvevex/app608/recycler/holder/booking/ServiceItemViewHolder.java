/*
 * Shows one bookable service with an add button in the brand color, and reports taps to an add
 * listener. bind() stores the service and styles the button through ButtonStyleFactory. It then
 * fills in the title, the duration or group label, an optional waiting time and the price. Finally
 * it builds a fresh ServiceItemAdapter.AddServiceButton around the root and the button, hides it
 * when no currency is set, and disables it when the service is already checked. Taps on the row or
 * on the button both pass the service and that wrapper to the listener.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.recycler.adapter.booking.ServiceItemAdapter;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;

public class ServiceItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.service_item_root)
    ConstraintLayout mRoot;
    @BindView(R.id.service_item_title)
    TextView mTitleView;
    @BindView(R.id.duration)
    TextView mDurationView;
    @BindView(R.id.waiting_time)
    TextView mWaitingTimeView;
    @BindView(R.id.price)
    TextView mPriceView;
    /**
     * Strings resolved once when the views are bound, then reused when building the duration and
     * waiting labels.
     */
    @BindString(R.string.WAITING)
    String mWaitingLabel;
    @BindString(R.string.GROUP_SERVICE)
    String mGroupServiceLabel;
    @BindView(R.id.add_button)
    TextView mAddButton;

    /**
     * Rebuilt on every bind(), so the listener receives the wrapper for the row now shown.
     */
    private ServiceItemAdapter.AddServiceButton mAddServiceButton;

    private BookingServiceModel mServiceItem;

    private final MenuController mMenuController;
    private final ServiceItemAdapter.OnAddClickedListener mOnAddClickedListener;

    /**
     * Taken once from the item view and reused by every bind() for drawables and plurals.
     */
    private final Resources mResources;

    public ServiceItemViewHolder(View itemView, MenuController menuController, ServiceItemAdapter.OnAddClickedListener onAddClickedListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mResources = itemView.getResources();
        mMenuController = menuController;
        mOnAddClickedListener = onAddClickedListener;
    }

    public void bind(BookingServiceModel serviceItem) {
        mServiceItem = serviceItem;

        int brandColor = mMenuController.getBrandColor();

        Drawable bg = ButtonStyleFactory.borderedButtonBg(mResources, brandColor);
        mAddButton.setBackground(bg);

        int borderedButtonTextColor = ButtonStyleFactory.borderedButtonTextColor(brandColor);
        mAddButton.setTextColor(borderedButtonTextColor);

        Drawable addButtonIcon = ButtonStyleFactory.addButtonIcon(mResources, brandColor);
        mAddButton.setCompoundDrawablesWithIntrinsicBounds(addButtonIcon, null, null, null);

        mTitleView.setText(serviceItem.name());

        // Non-group items get a ": " prefix before the duration; group items get a space and then
        // the group label. Example: type 0 with duration 30 gives ": " followed by the MIN plural
        // for 30, and type 1 gives " " plus the group label.
        String durationLabel = ": ";
        if (serviceItem.type() == 1) {
            durationLabel = " " + mGroupServiceLabel;
        } else {
            durationLabel += mResources.getQuantityString(R.plurals.MIN, serviceItem.duration(), serviceItem.duration());
        }
        mDurationView.setText(durationLabel);

        int timeToWait = serviceItem.waitingTime();
        // A negative waiting time hides the label with GONE, while zero or more shows it. Example:
        // 15 gives the WAITING string, then ": ", then the MIN plural for 15.
        if (timeToWait >= 0) {
            // Visibility is set in both branches because a recycled holder may keep the previous
            // row's state.
            mWaitingTimeView.setVisibility(View.VISIBLE);
            String waitingTimeLabel = mResources.getQuantityString(R.plurals.MIN, timeToWait, timeToWait);
            waitingTimeLabel = mWaitingLabel + ": " + waitingTimeLabel;
            mWaitingTimeView.setText(waitingTimeLabel);
        } else {
            mWaitingTimeView.setVisibility(View.GONE);
        }

        Currency currency = mMenuController.getCurrency();
        mPriceView.setText(PriceFormatter.format(currency, serviceItem));

        mAddServiceButton = new ServiceItemAdapter.AddServiceButton(mRoot, mAddButton);
        // A null currency hides the add button; the price above has already been formatted with
        // that null currency.
        if (currency == null) {
            mAddServiceButton.hide();
        }
        // Checked services get a disabled button and unchecked ones an enabled one, reset on every
        // bind.
        mAddServiceButton.setEnabled(!serviceItem.isChecked());
    }

    @OnClick({R.id.service_item_root, R.id.add_button})
    void onItemClicked() {
        mOnAddClickedListener.onAddClicked(mServiceItem, mAddServiceButton);
    }

}
