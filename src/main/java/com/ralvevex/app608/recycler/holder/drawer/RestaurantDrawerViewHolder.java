/*
 * Shows one drawer row in the restaurant layout: bind writes a DrawerItem's title, draws its icon
 * at the start of the title text and lets ShowNotificationBadgeHelper decide on the badge, and a
 * tap on the container runs the item's click action.
 */
package com.ralvevex.app608.recycler.holder.drawer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.view.NotificationBadgeView;

public class RestaurantDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_text)
    TextView mItem;
    @BindView(R.id.notification_badge)
    NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;

    /**
     * Takes no brand color, because the badge colors here are fixed.
     */
    public RestaurantDrawerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;
        mItem.setText(drawerItem.title());
        if (null != drawerItem.iconId()) {
            // The icon goes in the left compound drawable slot, sized to its own bounds; zero in
            // the other three slots means no drawable there.
            mItem.setCompoundDrawablesWithIntrinsicBounds(drawerItem.iconId(), 0, 0, 0);
        }
        // The badge is always white with black text, whatever the brand color is.
        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem,
                Color.WHITE,
                Color.BLACK,
                mNotificationBadgeView);
    }

    @OnClick(R.id.restaurant_drawer_container)
    void onItemClicked() {
        // Runs the action of the item from the latest bind, so bind must come before any tap.
        mDrawerItem.onClickListener().run();
    }

}
