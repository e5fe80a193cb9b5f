package com.ralvevex.app608.model.eventbus.shop;

import com.ralvevex.app608.model.history.PurchaseModel;

/**
 * Asks to delete the purchase from the history.
 */
public class PurchaseDeleteEvent {

    private final PurchaseModel mPurchase;

    /**
     * Keeps the purchase instance itself, not a copy.
     */
    public PurchaseDeleteEvent(PurchaseModel purchase) {
        mPurchase = purchase;
    }

    public PurchaseModel purchase() {
        return mPurchase;
    }
}
