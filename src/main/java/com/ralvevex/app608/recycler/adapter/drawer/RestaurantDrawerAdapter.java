/*
 * Renders drawer items with the item_restaurant_drawer layout; unlike the other drawer adapters,
 * its holder takes no brand color, only the inflated row, and binds the item at its position.
 */
package com.ralvevex.app608.recycler.adapter.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.DrawerItem;
import com.ralvevex.app608.recycler.holder.drawer.RestaurantDrawerViewHolder;

import java.util.List;

public class RestaurantDrawerAdapter extends BaseDrawerAdapter<RestaurantDrawerViewHolder> {

    private final List<DrawerItem> mData;

    public RestaurantDrawerAdapter(List<DrawerItem> data) {
        // The base class gets the same list, so counters it updates are what these rows show after
        // they are bound again.
        super(data);
        mData = data;
    }

    @Override
    public RestaurantDrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_drawer, parent, false);
        return new RestaurantDrawerViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RestaurantDrawerViewHolder holder, int position) {
        // Position indexes the list directly; the row count is the list size.
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
