/*
 * Decides whether a drawer row shows its count badge and, if so, fills in the count and colors;
 * each view holder passes its own badge view together with the badge and text colors it wants.
 */
package com.ralvevex.app608.recycler.holder.drawer;

import android.view.View;

import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.view.NotificationBadgeView;

class ShowNotificationBadgeHelper {

    static void showNotificationBadgeIfNeed(DrawerItem drawerItem,
                                            int badgeColor,
                                            int textColor,
                                            NotificationBadgeView notificationBadgeView) {
        int notificationCount = drawerItem.counter();
        // Only items of type 5 show a counter badge
        if (drawerItem.type() == 5 && notificationCount > 0) {
            // Example: a type 5 item with counter 3 makes the badge visible and shows 3 in the
            // given colors.
            notificationBadgeView.setVisibility(View.VISIBLE);
            notificationBadgeView.setNotificationCount(notificationCount);
            notificationBadgeView.setBadgeColor(badgeColor);
            notificationBadgeView.setTextColor(textColor);
        } else {
            // A count of zero or less, or any other type, hides the badge; GONE also frees the
            // space it would take in the row.
            notificationBadgeView.setVisibility(View.GONE);
        }
    }

}
