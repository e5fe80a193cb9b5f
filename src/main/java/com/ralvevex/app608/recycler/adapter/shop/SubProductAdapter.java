/*
 * Turns a list of sub-products into rows. The layout is chosen by whether a removal event builder
 * was given: with one, rows use the cart layout; without one, they use the plain layout. Every
 * holder gets the same product, controller, builder, listener and flags, so all options are fixed
 * at construction and none change later. The list is read directly on every bind and count, so the
 * caller must not change it without telling the adapter.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.shop.CartSubProductRemovedEvent;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.holder.shop.SubProductViewHolder;

import java.util.List;

/**
 * Sub-products of a product: to pick (product details' extras), in the cart (rows swipe open to a
 * remove button when a removal builder is given) or as bought. The product, the builder and the
 * listener may be null.
 */
public class SubProductAdapter extends RecyclerView.Adapter<SubProductViewHolder> {

    private final ShopProductModel mProduct;
    private final List<ShopSubProductModel> mSubProducts;
    private final MenuController mMenuController;
    private final CartSubProductRemovedEvent.Builder mRemovedEventBuilder;
    private final OnUpdateListener mOnUpdateListener;
    private final boolean mCanEditQuantities;
    private final boolean mIsPurchase;
    /**
     * One instance is created per adapter and handed to every holder this adapter creates.
     */
    private final ViewBinderHelper mViewBinderHelper = new ViewBinderHelper();

    public SubProductAdapter(ShopProductModel product, List<ShopSubProductModel> subProducts,
                             MenuController menuController, CartSubProductRemovedEvent.Builder removedEventBuilder,
                             OnUpdateListener onUpdateListener, boolean canEditQuantities, boolean isPurchase) {
        mProduct = product;
        mSubProducts = subProducts;
        mMenuController = menuController;
        mRemovedEventBuilder = removedEventBuilder;
        mOnUpdateListener = onUpdateListener;
        mCanEditQuantities = canEditQuantities;
        mIsPurchase = isPurchase;
    }

    @Override
    public SubProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows of one adapter share a layout. For example, the cart
        // passes a builder and gets item_cart_sub_product, while product details passes null and
        // gets item_sub_product.
        int layoutId = mRemovedEventBuilder != null ? R.layout.item_cart_sub_product : R.layout.item_sub_product;
        View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The holder gets the options, not the data; the row's sub-product arrives later through
        // bind.
        return new SubProductViewHolder(root, mProduct, mMenuController, mViewBinderHelper, mRemovedEventBuilder,
                mOnUpdateListener, mCanEditQuantities, mIsPurchase);
    }

    @Override
    public void onBindViewHolder(SubProductViewHolder holder, int position) {
        // Reads the caller's list by position with no copy, so this index stays valid only while
        // the list keeps the size getItemCount reported.
        holder.bind(mSubProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return mSubProducts.size();
    }
}
