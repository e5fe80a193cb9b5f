/*
 * Mutable pair of flags that records whether a booking feedback and a purchase feedback exist. The
 * constructor sets both together, and the setters change each one on its own.
 */
package com.ralvevex.app608.model.settings;

public class ShowFeedbackPosition {

    private boolean isBookingFeedbackExist;

    private boolean isPurchaseFeedbackExist;

    public ShowFeedbackPosition(boolean isBookingFeedbackExist, boolean isPurchaseFeedbackExist) {
        this.isBookingFeedbackExist = isBookingFeedbackExist;
        this.isPurchaseFeedbackExist = isPurchaseFeedbackExist;
    }

    public boolean isBookingFeedbackExist() {
        return isBookingFeedbackExist;
    }

    /**
     * The setters drop the is prefix that the getters keep, and a call changes only its own flag.
     */
    public void setBookingFeedbackExist(boolean bookingFeedbackExist) {
        isBookingFeedbackExist = bookingFeedbackExist;
    }

    public boolean isPurchaseFeedbackExist() {
        return isPurchaseFeedbackExist;
    }

    public void setPurchaseFeedbackExist(boolean purchaseFeedbackExist) {
        isPurchaseFeedbackExist = purchaseFeedbackExist;
    }
}
