/*
 * Sends the cart screen's wish-list add and remove requests. Both are sent after the fragment has
 * already flipped the product's wish flag, so success only logs. Failure shows an error toast and
 * calls toggleWishListButton to flip the flag back. Each product id is declared final so the
 * callbacks can capture it for that rollback.
 */
package com.ralvevex.app608.fragment.shop.mycart;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.shop.ProductIdModel;
import com.ralvevex.app608.util.Logger;

import okhttp3.ResponseBody;

class MyCartPresenter extends MyCartContract.Presenter {

    private static final String TAG = MyCartPresenter.class.getSimpleName();

    private final MyCartContract.View mView;
    private final RequestManager mRequestManager;

    MyCartPresenter(MyCartContract.View view,
                    MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestAddToWishList(final int productId) {
        // Adding sends the id wrapped in a ProductIdModel body, whereas removal passes the bare
        // id.
        ProductIdModel productIdModel = new ProductIdModel(productId);
        addSubscription(mRequestManager.addProductToWishlist(productIdModel, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "toggleProductInWithList, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "toggleProductInWishList, onError");
                mView.showErrorToast(errorId, errorMsg);
                mView.toggleWishListButton(productId);
            }
        }));
    }

    @Override
    public void requestRemoveFromWishList(final int productId) {
        addSubscription(mRequestManager.deleteProductFromWishlist(productId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "requestDeleteFromWishList, onSuccess");
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "requestDeleteFromWishList, onError");
                // Same rollback as for adding: toggling again restores the flag the fragment
                // flipped before the delete was sent.
                mView.showErrorToast(errorId, errorMsg);
                mView.toggleWishListButton(productId);
            }
        }));
    }
}
