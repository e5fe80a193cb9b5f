/*
 * Renders drawer items with the item_flowers_drawer layout. Each holder is given the brand color
 * from the constructor and is bound to the DrawerItem at its position in the list shared with the
 * base class.
 */
package com.ralvevex.app608.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.recycler.holder.drawer.FlowersDrawerViewHolder;

import java.util.List;

public class FlowersDrawerAdapter extends BaseDrawerAdapter<FlowersDrawerViewHolder> {

    private final List<DrawerItem> mData;
    private int mBrandColor;

    public FlowersDrawerAdapter(List<DrawerItem> data, int brandColor) {
        // Base class and subclass keep one list reference, so counter changes through
        // updateItemCounter reach these rows on rebind.
        super(data);
        mData = data;
        mBrandColor = brandColor;
    }

    @Override
    public FlowersDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flowers_drawer, parent, false);
        return new FlowersDrawerViewHolder(root, mBrandColor);
    }

    @Override
    public void onBindViewHolder(FlowersDrawerViewHolder holder, int position) {
        // There is no header or offset, so position indexes the list directly.
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
