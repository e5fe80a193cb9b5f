/*
 * Gives an empty body to each HoldingDrawableListener callback, so subclasses override only those
 * they need.
 */
package com.talvonex.holdinglibrary;

public class SimpleHoldingDrawableListener implements HoldingDrawableListener {
    @Override public void onBeforeExpand() {}
    @Override public void onBeforeCollapse() {}
    @Override public void onExpand() {}
    @Override public void onCollapse() {}
}
