package com.talvonex.holdinglibrary;

/**
 * Callbacks of a hold on the holding view: expanding, expanded, the finger's slide and the collapse.
 */
public interface HoldingButtonLayoutListener {

    void onBeforeExpand();

    void onExpand();

    void onBeforeCollapse();

    /**
     * isCancel is the state when the collapse began, delivered once its animation ends.
     */
    void onCollapse(boolean isCancel);

    /**
     * offset runs from 0 (where the press began) to 1 (the layout's edge in the cancel direction).
     */
    void onOffsetChanged(float offset, boolean isCancel);
}
