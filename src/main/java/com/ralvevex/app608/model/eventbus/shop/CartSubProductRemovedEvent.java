package com.ralvevex.app608.model.eventbus.shop;

import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;

/**
 * Asks to remove a sub-product of a cart product. The product is known when the row is made, the
 * sub-product only when it is swiped away, so a Builder carries the first until the second comes.
 */
public class CartSubProductRemovedEvent {

    private final ShopProductModel mProduct;

    private final ShopSubProductModel mSubProduct;

    private CartSubProductRemovedEvent(ShopProductModel product, ShopSubProductModel subProduct) {
        mProduct = product;
        mSubProduct = subProduct;
    }

    public ShopProductModel product() {
        return mProduct;
    }

    public ShopSubProductModel subProduct() {
        return mSubProduct;
    }

    /**
     * Holds the cart product; each build() gives an event for the sub-product set last.
     */
    public static class Builder {

        private final ShopProductModel mProduct;

        /**
         * Null until setSubProduct is called. A build() before that gives an event whose
         * subProduct is null.
         */
        private ShopSubProductModel mSubProduct;

        public Builder(ShopProductModel product) {
            mProduct = product;
        }

        public Builder setSubProduct(ShopSubProductModel subProduct) {
            mSubProduct = subProduct;
            return this;
        }

        /**
         * The builder can be reused. Each call makes a new event that pairs the same product with
         * the current sub-product.
         */
        public CartSubProductRemovedEvent build() {
            return new CartSubProductRemovedEvent(mProduct, mSubProduct);
        }
    }
}
