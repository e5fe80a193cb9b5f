/*
 * Defines the two sides of the product details screen. The presenter is asked to load a product by
 * id and to add it to or remove it from the wish list. The view gets back the loaded product,
 * error toasts and wish list flips, and also takes photo clicks and reports whether the drawer is
 * enabled.
 */
package com.ralvevex.app608.fragment.shop.productdetails;

import com.ralvevex.app608.adapter.ProductDetailsPhotosAdapter;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.shop.ShopProductModel;

interface ProductDetailsContract {

    abstract class Presenter extends BasePresenter {

        abstract void requestProductInfo(int productId);

        abstract void requestAddToWishList(int productId);
        abstract void requestRemoveFromWishList(int productId);

    }

    interface View extends ProductDetailsPhotosAdapter.OnProductPhotoClickedListener, OnDrawerOptionEnabled {

        void showErrorToast(Integer errorId, String errorMsg);
        void toggleWishListButton();
        void onProductInfoReceived(ShopProductModel product);

    }

}
