/*
 * Defines the contract between the product list screen and its presenter. The view receives loaded
 * products, errors and wish-list toggles, while the presenter loads products by category or by
 * purchase and adds or removes wish-list entries.
 */
package com.ralvevex.app608.fragment.shop.productlist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextWatcher;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.shop.ShopProductModel;

import java.util.List;

interface ProductListContract {

    /**
     * The view also serves as its own pull-to-refresh listener and as the text watcher for the
     * search field.
     */
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener, TextWatcher {
        void onProductsReceived(List<ShopProductModel> products);
        void onErrorReceived(Integer serverErrorId, String serverErrorMsg);
        void toggleWishListButton(ShopProductModel productModel);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestProductsListByCategory(int categoryId);
        abstract void requestProductsListByPurchase(int purchaseId);
        abstract void requestAddToWishList(ShopProductModel product);
        abstract void requestRemoveFromWishList(ShopProductModel product);
    }
}
