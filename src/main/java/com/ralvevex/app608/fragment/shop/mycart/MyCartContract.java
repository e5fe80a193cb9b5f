/*
 * Declares what the cart screen and its presenter offer each other: the view shows error toasts
 * and flips a product's wish-list button by id, and the presenter adds products to or removes them
 * from the wish list by id.
 */
package com.ralvevex.app608.fragment.shop.mycart;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.recycler.OnUpdateListener;

interface MyCartContract {

    interface View extends OnUpdateListener, OnDrawerOptionEnabled {
        void showErrorToast(Integer errorId, String errorMsg);

        void toggleWishListButton(int productId);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestAddToWishList(int productId);

        abstract void requestRemoveFromWishList(int productId);
    }
}
