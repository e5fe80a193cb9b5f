/*
 * Fetches shop categories through the activity's RequestManager and forwards the outcome to the
 * view. Each request is registered with addSubscription from BasePresenter. Its onSuccess forwards
 * the list as received, and onError forwards only the error id and message.
 */
package com.ralvevex.app608.fragment.shop.category;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.shop.ShopCategoryModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class ShopCategoriesPresenter extends ShopCategoriesContract.Presenter {

    private static final String TAG = ShopCategoriesPresenter.class.getSimpleName();

    private final ShopCategoriesContract.View mView;
    private final RequestManager mRequestManager;

    ShopCategoriesPresenter(ShopCategoriesContract.View view, MenuController menuController) {
        mView = view;
        // The manager is taken once at construction, so the controller must already be attached;
        // the fragment builds this presenter in onViewCreated.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestShopCategories(Integer parentId) {
        Logger.v(TAG, "requestShopCategories");
        // Each call, whether first load or refresh, registers a new subscription, and the
        // RetrofitException itself is not passed to the view.
        addSubscription(mRequestManager.getShopCategories(parentId, new ResponseSubscriber<List<ShopCategoryModel>>() {
            @Override
            public void onSuccess(List<ShopCategoryModel> shopCategories) {
                Logger.v(TAG, "getShopCategories, onSuccess");
                mView.onShopCategoriesRequestSuccess(shopCategories);
            }

            @Override
            public void onError(RetrofitException error, Integer errorId, String errorMsg) {
                Logger.v(TAG, "getShopCategories, onError");
                mView.onShopCategoriesRequestError(errorId, errorMsg);
            }
        }));
    }

}
