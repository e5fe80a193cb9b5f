/*
 * Binds products from the base class's filtered list to rows of the flowers layout. Each holder
 * gets the menu controller, the button text resource and this adapter as its update listener.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.holder.shop.ProductFlowersViewHolder;

import java.util.List;

/**
 * Product list of the flowers look; addToCartTextId is the string resource of its add-to-cart
 * button.
 */
public class ProductFlowersAdapter extends FilteredProductsListAdapter<ProductFlowersViewHolder> {

    /**
     * Fixed at construction, so every row of one adapter shares the same button text.
     */
    private final int mAddToCartTextId;

    public ProductFlowersAdapter(List<ShopProductModel> products, MenuController menuController, int addToCartTextId) {
        super(products, menuController);
        mAddToCartTextId = addToCartTextId;
    }

    @Override
    public ProductFlowersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_flowers, parent, false);
        // With this adapter as listener, a holder's update call ends in notifyDataSetChanged and
        // rebinds every row.
        return new ProductFlowersViewHolder(root, mMenuController, mAddToCartTextId, this);
    }

    @Override
    public void onBindViewHolder(ProductFlowersViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
