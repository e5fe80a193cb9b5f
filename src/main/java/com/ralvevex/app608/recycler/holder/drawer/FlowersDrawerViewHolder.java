/*
 * Shows one drawer row with an icon: the constructor keeps the brand color and looks up the icon,
 * title and badge views, bind fills them from a DrawerItem and leaves the badge to
 * ShowNotificationBadgeHelper, and a tap on the container runs the item's click action.
 */
package com.ralvevex.app608.recycler.holder.drawer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.view.NotificationBadgeView;

public class FlowersDrawerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.item_text)
    TextView mItem;
    @BindView(R.id.notification_badge)
    NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;

    private int mBrandColor;

    public FlowersDrawerViewHolder(View itemView, int brandColor) {
        super(itemView);
        mBrandColor = brandColor;
        ButterKnife.bind(this, itemView);
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;
        mItem.setText(drawerItem.title());
        // iconId may be null; the image view is then left as it is, so it keeps whatever drawable
        // it showed before.
        Integer iconId = drawerItem.iconId();
        if (null != iconId) {
            mIcon.setImageResource(iconId);
        }
        // The badge uses the brand color as fill and white text, the same as the default row.
        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem,
                mBrandColor,
                Color.WHITE,
                mNotificationBadgeView);
    }

    @OnClick(R.id.container)
    void onItemClicked() {
        // Relies on bind having stored an item before the first tap.
        mDrawerItem.onClickListener().run();
    }
}
