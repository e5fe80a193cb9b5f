/*
 * Renders drawer items in a RecyclerView. Each row inflates item_default_drawer, and its holder
 * gets the brand color given at construction, then binds the item at its position from the shared
 * list.
 */
package com.ralvevex.app608.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.recycler.holder.drawer.DefaultDrawerViewHolder;

import java.util.List;

public class DefaultDrawerAdapter extends BaseDrawerAdapter<DefaultDrawerViewHolder> {

    private final List<DrawerItem> mData;
    private final int mBrandColor;

    public DefaultDrawerAdapter(List<DrawerItem> data, int brandColor) {
        // The base class and this class keep the same list reference, so a counter set through
        // updateItemCounter is what bind sees on the next redraw.
        super(data);
        mData = data;
        mBrandColor = brandColor;
    }

    @Override
    public DefaultDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches the row to the RecyclerView through its layout params only,
        // because the RecyclerView adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default_drawer, parent, false);
        return new DefaultDrawerViewHolder(root, mBrandColor);
    }

    @Override
    public void onBindViewHolder(DefaultDrawerViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
