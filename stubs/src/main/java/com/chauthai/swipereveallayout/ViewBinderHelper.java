/*
 * Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout), which is not
 * served here: keeps each item's open or closed state by its id, so a recycled row shows the state
 * of the item it is bound to.
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {

    private final Map<String, Boolean> mOpenedById = new HashMap<>();

    public ViewBinderHelper() {
    }

    public void bind(SwipeRevealLayout swipeLayout, final String id) {
        swipeLayout.setOnOpenedChangeListener(null);
        Boolean opened = mOpenedById.get(id);
        if (opened != null && opened) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.setOnOpenedChangeListener(new SwipeRevealLayout.OnOpenedChangeListener() {
            @Override
            public void onOpenedChanged(boolean opened) {
                mOpenedById.put(id, opened);
            }
        });
    }
}
