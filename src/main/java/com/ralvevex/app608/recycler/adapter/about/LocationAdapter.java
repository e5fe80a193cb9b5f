package com.ralvevex.app608.recycler.adapter.about;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.about.Location;
import com.ralvevex.app608.recycler.holder.about.LocationViewHolder;

import java.util.List;

/**
 * Adapter for a business's locations. It uses the caller's list without copying it; a tap on a
 * row goes to the listener given at construction.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {

    private final List<Location> mLocations;
    private final OnLocationClickedListener mOnLocationClickedListener;

    /**
     * The list is held as given, so the caller notifies this adapter after changing it.
     */
    public LocationAdapter(List<Location> locations, OnLocationClickedListener listener) {
        mLocations = locations;
        mOnLocationClickedListener = listener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        // Every holder gets the same listener at creation; bind supplies only the location.
        return new LocationViewHolder(root, mOnLocationClickedListener);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        holder.bind(mLocations.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return mLocations == null ? 0 : mLocations.size();
    }

    /**
     * Called from the holder when a location row is tapped.
     */
    public interface OnLocationClickedListener {
        void onLocationClicked(Location location);
    }
}
