package com.ralvevex.app608.model.eventbus.shop;

/**
 * Posted when the feedback questions dialog closes; showPosition is the feedback's type of show
 * (0 before, 1 after the booking or purchase).
 */
public class DismissDialogEvent {

    private final int mShowPosition;

    /**
     * Only 0 and 1 have a meaning here, and other values are stored without a check.
     */
    public DismissDialogEvent(int showPosition) {
        mShowPosition = showPosition;
    }

    public int getShowPosition() {
        return mShowPosition;
    }
}
