package com.ralvevex.app608.model.eventbus.shop;

import com.ralvevex.app608.model.shop.ShopProductModel;

/**
 * Posted when the wish button of a product was clicked.
 */
public class WishButtonClickedEvent {

    private final ShopProductModel mProduct;

    /**
     * Keeps the product instance as given, and nothing here checks it for null.
     */
    public WishButtonClickedEvent(ShopProductModel product) {
        mProduct = product;
    }

    public ShopProductModel product() {
        return mProduct;
    }
}
