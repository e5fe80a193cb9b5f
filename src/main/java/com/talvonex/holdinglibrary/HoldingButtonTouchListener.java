package com.talvonex.holdinglibrary;

/**
 * Asked when a press lands on the holding view; false keeps the layout collapsed.
 */
public interface HoldingButtonTouchListener {

    /**
     * Called on each press inside the visible holding view of an enabled layout, before expanding.
     */
    boolean onHoldingViewTouched();
}
