package com.talvonex.holdinglibrary;

/**
 * Callbacks of the holding drawable's expand and collapse animations.
 */
public interface HoldingDrawableListener {

    void onBeforeExpand();

    void onBeforeCollapse();

    void onExpand();

    /**
     * Takes no cancel flag, unlike the layout's onCollapse.
     */
    void onCollapse();
}
