/*
 * Shows one drawer row in the fashion layout: the constructor keeps the brand color and looks up
 * the title and badge views, bind writes a DrawerItem's title and lets ShowNotificationBadgeHelper
 * decide on the badge, and a tap on the container runs the item's click action.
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

public class FashionDrawerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_text)
    TextView mItem;
    @BindView(R.id.notification_badge)
    NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;

    private int mBrandColor;

    public FashionDrawerViewHolder(View itemView, int brandColor) {
        super(itemView);
        mBrandColor = brandColor;
        ButterKnife.bind(this, itemView);
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;
        mItem.setText(drawerItem.title());
        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem,
                mBrandColor,
                Color.WHITE,
                mNotificationBadgeView);
    }

    @OnClick(R.id.fashion_drawer_container)
    void onItemClicked() {
        // bind has to run before the first tap, because bind is what sets the item whose action
        // runs here.
        mDrawerItem.onClickListener().run();
    }
}
