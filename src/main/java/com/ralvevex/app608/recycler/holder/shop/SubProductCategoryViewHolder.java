/*
 * Row holder for one sub-product category in a shop list. The constructor binds the views and
 * keeps the parent product and menu controller. bind() stores the category and shows its name. A
 * tap on the row container opens that category's sub-products, so bind() must run before any
 * click.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductsCategory;

public class SubProductCategoryViewHolder extends RecyclerView.ViewHolder {

    private final ShopProductModel mProduct;
    private final MenuController mMenuController;
    private ShopSubProductsCategory mCategory;

    @BindView(R.id.title)
    TextView mTitleView;

    public SubProductCategoryViewHolder(View itemView, ShopProductModel product, MenuController menuController) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mProduct = product;
        mMenuController = menuController;
    }

    public void bind(ShopSubProductsCategory model) {
        mCategory = model;
        mTitleView.setText(model.name());
    }

    @OnClick(R.id.holder_container)
    void onCategoryClicked() {
        // Sends the product given at construction together with the category from the latest
        // bind(). Because holders are reused, the click always reflects the row's current
        // category.
        mMenuController.getNavigationController().goSubProducts(mProduct, mCategory);
    }
}
