package com.ralvevex.app608.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

/**
 * Stops the AppBarLayout from scrolling further up than its parent's height minus its own height
 * allows.
 */
public final class ScrollPreventingOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (!(appBarLayout.getParent() instanceof CoordinatorLayout)) {
            throw new IllegalStateException("Parent must be CoordinatorLayout!");
        }

        int parentHeight = ((CoordinatorLayout) appBarLayout.getParent()).getHeight();

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = ((AppBarLayout.Behavior) params.getBehavior());

        // Offsets are zero or negative. With a parent 1000 and an app bar 1200, the limit is -200
        // and anything lower is clamped to it; an app bar shorter than its parent stays at zero.
        int expectedOffset = Math.min(0, parentHeight - appBarLayout.getHeight());
        if (verticalOffset < expectedOffset) {
            behavior.setTopAndBottomOffset(expectedOffset);
        }
    }
}
