/*
 * Fetches product details and changes wish-list membership through the RequestManager taken from
 * the MenuController, reporting results to the ProductDetailsContract view. Each call creates a
 * ResponseSubscriber whose onSuccess or onError drives the view, and the returned request is
 * passed to addSubscription from the base presenter. Every error path here reports to the view as
 * a toast built from the server's message id and text.
 */
package com.ralvevex.app608.fragment.shop.productdetails;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.shop.ProductIdModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.util.Logger;

import okhttp3.ResponseBody;

class ProductDetailsPresenter extends ProductDetailsContract.Presenter {

    private final static String TAG = ProductDetailsPresenter.class.getSimpleName();

    private final ProductDetailsContract.View mView;
    private final RequestManager mRequestManager;

    ProductDetailsPresenter(ProductDetailsContract.View view, MenuController controller) {
        mView = view;
        // Only the request manager is kept from the controller; the controller itself is not
        // stored.
        mRequestManager = controller.getRequestManager();
    }

    @Override
    public void requestProductInfo(int productId) {
        Logger.v(TAG, "requestProductInfo");
        addSubscription(mRequestManager.getProductInfo(productId, new ResponseSubscriber<ShopProductModel>() {
            @Override
            public void onSuccess(ShopProductModel response) {
                Logger.v(TAG, "getProductInfo, onSuccess");
                // The whole model goes straight to the view; nothing is cached in the presenter.
                mView.onProductInfoReceived(response);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer serverErrorId, String serverErrorMsg) {
                Logger.v(TAG, "getProductInfo, onError");
                mView.showErrorToast(serverErrorId, serverErrorMsg);
            }
        }));
    }

    @Override
    public void requestAddToWishList(int productId) {
        // Adding sends the id wrapped in a ProductIdModel, while removal passes the bare int id.
        ProductIdModel productIdWrapper = new ProductIdModel(productId);
        addSubscription(mRequestManager.addProductToWishlist(productIdWrapper, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "toggleProductInWithList, onSuccess");
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer serverErrorId, String serverErrorMsg) {
                Logger.v(TAG, "toggleProductInWishList, onError");
                // Only a failure toggles the wish-list button. Success leaves the view untouched,
                // so the button keeps whatever state it showed when the request was sent.
                mView.showErrorToast(serverErrorId, serverErrorMsg);
                mView.toggleWishListButton();
            }
        }));
    }

    @Override
    public void requestRemoveFromWishList(int productId) {
        addSubscription(mRequestManager.deleteProductFromWishlist(productId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "requestDeleteFromWishList, onSuccess");
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer serverErrorId, String serverErrorMsg) {
                Logger.v(TAG, "requestDeleteFromWishList, onError");
                // This is the same error path as adding: the toast first, then one toggle of the
                // wish-list button.
                mView.showErrorToast(serverErrorId, serverErrorMsg);
                mView.toggleWishListButton();
            }
        }));
    }
}
