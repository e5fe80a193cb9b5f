/*
 * Gives an empty body to each HoldingButtonLayoutListener callback, so a subclass overrides only
 * the events it cares about.
 */
package com.talvonex.holdinglibrary;

public class SimpleHoldingButtonLayoutListener implements HoldingButtonLayoutListener {

    @Override public void onBeforeExpand() { }
    @Override public void onExpand() {}
    @Override public void onBeforeCollapse() {}
    @Override public void onCollapse(boolean isCancel) {}
    @Override public void onOffsetChanged(float offset, boolean isCanceled) {}
}
