/*
 * Loads product lists for a shop category or for a past purchase, and sends add and remove
 * wishlist requests, handing each outcome to the view. Every call goes through the RequestManager
 * taken from the MenuController, and each subscription it returns is passed to addSubscription
 * from the base presenter. Received lists go to onProductsReceived unchanged. Every error goes to
 * onErrorReceived. A wishlist success only logs, while a wishlist failure also calls
 * toggleWishListButton for the same product.
 */
package com.ralvevex.app608.fragment.shop.productlist;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.shop.ProductIdModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

import okhttp3.ResponseBody;

class ProductListPresenter extends ProductListContract.Presenter {

    private static final String TAG = ProductListPresenter.class.getSimpleName();
    /**
     * Receives every result and error callback; it is set once in the constructor and never
     * replaced.
     */
    private final ProductListContract.View mView;
    private final RequestManager mRequestManager;

    ProductListPresenter(ProductListContract.View view, MenuController menuController) {
        mView = view;
        // Read once here, so the MenuController must already be able to supply its RequestManager
        // when the presenter is built.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestProductsListByCategory(int categoryId) {
        Logger.v(TAG, "requestProductsListByCategory " + categoryId);
        // The subscription is registered through addSubscription rather than kept in a field, so
        // this presenter holds no per-request state.
        addSubscription(mRequestManager.getShopCategoryProducts(categoryId, new ResponseSubscriber<List<ShopProductModel>>() {
            @Override
            public void onSuccess(List<ShopProductModel> shopProducts) {
                Logger.v(TAG, "getShopCategoryProducts, onSuccess");
                // The list is handed over as received, with no filtering or null check here.
                mView.onProductsReceived(shopProducts);
            }

            @Override
            public void onError(RetrofitException errorException, Integer errorId, String errorMessage) {
                Logger.v(TAG, "getShopCategoryProducts, onError");
                // errorId and errorMessage are passed through as given by ResponseSubscriber; the
                // RetrofitException itself is not used.
                mView.onErrorReceived(errorId, errorMessage);
            }
        }));
    }

    @Override
    public void requestProductsListByPurchase(int purchaseId) {
        Logger.v(TAG, "requestProductsListByPurchase" + purchaseId);
        addSubscription(mRequestManager.getPurchaseProducts(purchaseId, new ResponseSubscriber<List<ShopProductModel>>() {
            @Override
            public void onSuccess(List<ShopProductModel> shopProducts) {
                Logger.v(TAG, "getPurchaseProducts, onSuccess");
                mView.onProductsReceived(shopProducts);
            }

            @Override
            public void onError(RetrofitException errorException, Integer errorId, String errorMessage) {
                Logger.v(TAG, "getPurchaseProducts, onError");
                mView.onErrorReceived(errorId, errorMessage);
            }
        }));
    }

    @Override
    public void requestAddToWishList(final ShopProductModel product) {
        // Adding sends the id wrapped in a ProductIdModel body, while removal below passes the
        // bare id.
        ProductIdModel productIdModel = new ProductIdModel(product.id());
        addSubscription(mRequestManager.addProductToWishlist(productIdModel,
                new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody wishProduct) {
                // Success needs no view update, so the view's wishlist button is left as it is.
                Logger.v(TAG, "toggleProductInWithList, onSuccess");
            }

            @Override
            public void onError(RetrofitException errorException, @StringRes Integer errorId, String errorMessage) {
                Logger.v(TAG, "toggleProductInWishList, onError");
                mView.onErrorReceived(errorId, errorMessage);
                // On failure the button is toggled again for the same product, after the error is
                // shown.
                mView.toggleWishListButton(product);
            }
        }));
    }

    @Override
    public void requestRemoveFromWishList(final ShopProductModel product) {
        // The product parameter is final so the anonymous subscriber can still reach it when the
        // error arrives.
        addSubscription(mRequestManager.deleteProductFromWishlist(product.id(),
                new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody objectModel) {
                Logger.v(TAG, "requestDeleteFromWishList, onSuccess");
            }

            @Override
            public void onError(RetrofitException errorException, @StringRes Integer errorId, String errorMessage) {
                Logger.v(TAG, "requestDeleteFromWishList, onError");
                mView.onErrorReceived(errorId, errorMessage);
                // This mirrors the add failure path: report the error, then toggle the product's
                // button.
                mView.toggleWishListButton(product);
            }
        }));
    }
}
