/*
 * Shows one drawer row: the constructor looks up the title and badge views, bind writes a
 * DrawerItem's title into the row and leaves the badge to ShowNotificationBadgeHelper, and a tap
 * on the row container runs that item's click action.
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

public class DefaultDrawerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_text)
    TextView mItem;
    @BindView(R.id.notification_badge_view)
    NotificationBadgeView mNotificationBadgeView;

    private DrawerItem mDrawerItem;
    private int mBrandColor;

    public DefaultDrawerViewHolder(View itemView, int brandColor) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mBrandColor = brandColor;
    }

    public void bind(DrawerItem drawerItem) {
        mDrawerItem = drawerItem;
        mItem.setText(drawerItem.title());
        // The badge is filled with the brand color passed to the constructor and drawn with white
        // text.
        ShowNotificationBadgeHelper.showNotificationBadgeIfNeed(drawerItem,
                mBrandColor,
                Color.WHITE,
                mNotificationBadgeView);
    }

    @OnClick(R.id.default_drawer_container)
    void onItemClicked() {
        // Uses the item stored by the latest bind, so a reused holder runs the action of the row
        // it shows now.
        mDrawerItem.onClickListener().run();
    }

}
