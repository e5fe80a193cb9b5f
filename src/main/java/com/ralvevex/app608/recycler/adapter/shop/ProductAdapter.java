/*
 * Binds products to rows of the item_product layout. Filtering, the shown list and the row count
 * come from the base class, so getItem returns from the filtered list.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.holder.shop.ProductViewHolder;

import java.util.List;

/**
 * Product list of the default look, also used for wish and purchase lists.
 */
public class ProductAdapter extends FilteredProductsListAdapter<ProductViewHolder> {

    public ProductAdapter(List<ShopProductModel> products, MenuController menuController) {
        super(products, menuController);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        // Passing the adapter itself as the holder's update listener lets a row's change call
        // update, which redraws the whole list.
        return new ProductViewHolder(root, mMenuController, this);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
