/*
 * Pairs the shop-category screen with its presenter: the presenter fetches the categories under a
 * parent id, null for the top level, and reports back through one of the two View callbacks,
 * success or error.
 */
package com.ralvevex.app608.fragment.shop.category;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.shop.ShopCategoryModel;

import java.util.List;

interface ShopCategoriesContract {

    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {
        void onShopCategoriesRequestSuccess(List<ShopCategoryModel> shopCategories);
        void onShopCategoriesRequestError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestShopCategories(Integer parentId);
    }

}
