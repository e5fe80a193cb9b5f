/*
 * Shows shop categories in a row layout chosen by the caller, kept as a layout resource id and
 * inflated for every new holder. The adapter owns its list, which starts empty and is filled only
 * through addAll. isEmpty lets the caller check whether any categories have arrived. Each holder
 * gets the menu controller when made and the category at its position on bind.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopCategoryModel;
import com.ralvevex.app608.recycler.holder.shop.ShopCategoryViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop categories in the row layout the template picks.
 */
public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryViewHolder> {

    /**
     * Created here and never handed out, so only addAll can change what the rows show.
     */
    private final List<ShopCategoryModel> mCategories = new ArrayList<>();
    private final int mItemLayoutId;
    private final MenuController mMenuController;

    public ShopCategoryAdapter(@LayoutRes int itemLayoutId, MenuController menuController) {
        mItemLayoutId = itemLayoutId;
        mMenuController = menuController;
    }

    /**
     * Replaces the whole list instead of appending to it, so a refresh does not repeat
     * categories, then redraws every row.
     */
    public void addAll(List<ShopCategoryModel> categories) {
        mCategories.clear();
        // Copying into the adapter's own list means later additions to or removals from the
        // argument list do not reach the rows.
        mCategories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * True both before the first addAll and after an addAll with an empty list.
     */
    public boolean isEmpty() {
        return mCategories.isEmpty();
    }

    @Override
    public ShopCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return new ShopCategoryViewHolder(root, mMenuController);
    }

    @Override
    public void onBindViewHolder(ShopCategoryViewHolder holder, int position) {
        holder.bind(mCategories.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }
}
