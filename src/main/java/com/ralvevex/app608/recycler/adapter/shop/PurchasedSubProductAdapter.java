/*
 * Lists sub-products as rows of the purchased sub-product layout. Each holder gets the menu
 * controller at creation and the sub-product at its position on bind. It gets no listener, so the
 * rows only display.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.recycler.holder.shop.PurchasedSubProductViewHolder;

import java.util.List;

/**
 * The sub-products picked for one product at checkout, with their free and paid counts.
 */
public class PurchasedSubProductAdapter extends RecyclerView.Adapter<PurchasedSubProductViewHolder> {

    private final List<ShopSubProductModel> mSubProducts;
    private final MenuController mMenuController;

    public PurchasedSubProductAdapter(List<ShopSubProductModel> subProducts, MenuController menuController) {
        // Kept by reference, not copied, so the row count is this list's size at each call. The
        // list must be non-null, because getItemCount reads its size.
        mSubProducts = subProducts;
        mMenuController = menuController;
    }

    @Override
    public PurchasedSubProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchased_sub_product, parent, false);
        return new PurchasedSubProductViewHolder(root, mMenuController);
    }

    @Override
    public void onBindViewHolder(PurchasedSubProductViewHolder holder, int position) {
        holder.bind(mSubProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mSubProducts.size();
    }
}
