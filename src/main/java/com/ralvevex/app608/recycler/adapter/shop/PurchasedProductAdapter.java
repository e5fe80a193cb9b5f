/*
 * Lists products as read-only rows of the purchased product layout. Each holder gets the menu
 * controller when made and the product at its position on bind. No listener is passed, so the rows
 * cannot report changes back.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.holder.shop.PurchasedProductViewHolder;

import java.util.List;

/**
 * The cart's products as the checkout lists them: prices, quantities and picked sub-products, with
 * nothing to edit.
 */
public class PurchasedProductAdapter extends RecyclerView.Adapter<PurchasedProductViewHolder> {

    private final List<ShopProductModel> mProducts;
    private final MenuController mMenuController;

    public PurchasedProductAdapter(List<ShopProductModel> products, MenuController menuController) {
        // The list is used as given, so the rows show whatever the caller's list holds. If that
        // list changes, the caller must notify the adapter before the rows match.
        mProducts = products;
        mMenuController = menuController;
    }

    @Override
    public PurchasedProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchased_product, parent, false);
        return new PurchasedProductViewHolder(root, mMenuController);
    }

    @Override
    public void onBindViewHolder(PurchasedProductViewHolder holder, int position) {
        holder.bind(mProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }
}
