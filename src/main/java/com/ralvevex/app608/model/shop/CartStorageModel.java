/*
 * Wraps a list of cart products in one object; the setter keeps the given list reference, so
 * changes to that list show through the getter.
 */
package com.ralvevex.app608.model.shop;

import java.util.List;

public class CartStorageModel {

    private List<ShopProductModel> mShopProductModels;

    public void setShopProductModels(List<ShopProductModel> shopProductModels) {
        mShopProductModels = shopProductModels;
    }

    public List<ShopProductModel> getShopProductModels() {
        return mShopProductModels;
    }
}
