/*
 * Shows the cart's products in the row layout named by the menu controller's current template, so
 * the look changes with the template rather than here. Each holder gets the controller and the
 * update listener at creation and the product at its position on bind. The cart list is held by
 * reference, so its size is the row count.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.holder.shop.CartProductViewHolder;

import java.util.List;

/**
 * The cart's products in the template's cart row. The cart list is shared; a row changes it
 * through MyCartManager and then tells the listener.
 */
public class CartProductAdapter extends RecyclerView.Adapter<CartProductViewHolder> {

    private final List<ShopProductModel> mCart;
    private final MenuController mMenuController;
    private final OnUpdateListener mOnUpdateListener;

    public CartProductAdapter(List<ShopProductModel> cart, MenuController menuController,
                              OnUpdateListener onUpdateListener) {
        mCart = cart;
        mMenuController = menuController;
        mOnUpdateListener = onUpdateListener;
    }

    @Override
    public CartProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getTemplate().cartProductLayoutItemId(), parent, false);
        return new CartProductViewHolder(root, mMenuController, mOnUpdateListener);
    }

    @Override
    public void onBindViewHolder(CartProductViewHolder holder, int position) {
        holder.bind(mCart.get(position));
    }

    @Override
    public int getItemCount() {
        return mCart.size();
    }
}
