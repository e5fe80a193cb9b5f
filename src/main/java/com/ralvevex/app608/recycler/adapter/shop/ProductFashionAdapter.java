/*
 * Binds products from the base class's filtered list to cells of the fashion layout, using getItem
 * so positions follow the current filter rather than the full list.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.holder.shop.ProductFashionViewHolder;

import java.util.List;

/**
 * Product grid of the fashion look; its cells have no add-to-cart button.
 */
public class ProductFashionAdapter extends FilteredProductsListAdapter<ProductFashionViewHolder> {

    public ProductFashionAdapter(List<ShopProductModel> products, MenuController menuController) {
        super(products, menuController);
    }

    @Override
    public ProductFashionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_fashion, parent, false);
        // Unlike the other product adapters, no update listener is passed, so a holder here cannot
        // ask the list to redraw through this adapter.
        return new ProductFashionViewHolder(root, mMenuController);
    }

    @Override
    public void onBindViewHolder(ProductFashionViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
