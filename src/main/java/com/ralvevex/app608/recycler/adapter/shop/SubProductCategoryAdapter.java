/*
 * Shows one row per sub-product category of a single product. The categories are asked from the
 * product on every bind and count rather than held as a copy. Each holder gets the product and the
 * controller, so its row can act on that product.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.holder.shop.SubProductCategoryViewHolder;

/**
 * The sub-product categories of one product; a row opens the sub-products of its category.
 */
public class SubProductCategoryAdapter extends RecyclerView.Adapter<SubProductCategoryViewHolder> {

    private final ShopProductModel mProduct;
    private final MenuController mMenuController;

    public SubProductCategoryAdapter(ShopProductModel product, MenuController menuController) {
        mProduct = product;
        mMenuController = menuController;
    }

    @Override
    public SubProductCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_product_category, parent, false);
        // Every holder shares the same product and controller, and only the category changes per
        // bind.
        return new SubProductCategoryViewHolder(root, mProduct, mMenuController);
    }

    @Override
    public void onBindViewHolder(SubProductCategoryViewHolder holder, int position) {
        // Count and bind both call subProductCategories(), so the list it returns must keep the
        // same size between the two calls or this index can fall outside it.
        holder.bind(mProduct.subProductCategories().get(position));
    }

    @Override
    public int getItemCount() {
        return mProduct.subProductCategories().size();
    }
}
