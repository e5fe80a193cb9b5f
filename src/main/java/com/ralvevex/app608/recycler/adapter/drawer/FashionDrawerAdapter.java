/*
 * Renders drawer items with the item_fashion_drawer row layout. Every holder is built with the
 * brand color passed in and binds the DrawerItem found at its adapter position.
 */
package com.ralvevex.app608.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.recycler.holder.drawer.FashionDrawerViewHolder;

import java.util.List;

public class FashionDrawerAdapter extends BaseDrawerAdapter<FashionDrawerViewHolder> {

    private final List<DrawerItem> mData;
    private int mBrandColor;

    public FashionDrawerAdapter(List<DrawerItem> data, int brandColor) {
        // The same list is held by the base class, so counters it changes show up here when rows
        // are bound again.
        super(data);
        mData = data;
        mBrandColor = brandColor;
    }

    @Override
    public FashionDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fashion_drawer, parent, false);
        return new FashionDrawerViewHolder(root, mBrandColor);
    }

    @Override
    public void onBindViewHolder(FashionDrawerViewHolder holder, int position) {
        // Position maps one to one onto the list because there is no header row; the row count
        // equals the list size.
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
