package com.ralvevex.app608.recycler.adapter.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.recycler.holder.gallery.GalleryPhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of an album's images; a tapped image opens the pager over all of them at its position.
 */
public class GalleryPhotoAdapter extends RecyclerView.Adapter<GalleryPhotoViewHolder> {

    /**
     * This is the prefix of each cell's transition name. Album "Trip" at position 3 gives "Trip3".
     */
    private final String mAlbumName;
    /**
     * An owned copy that starts empty; passing an empty list to addAll empties the grid again.
     */
    private final List<GalleryItem> mItems;
    private final MenuController mMenuController;

    public GalleryPhotoAdapter(String albumName, MenuController menuController) {
        mAlbumName = albumName;
        mItems = new ArrayList<>();
        mMenuController = menuController;
    }

    /**
     * Replaces the shown images, so a refresh does not list them twice.
     */
    public void addAll(List<GalleryItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public GalleryPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryPhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_photo, parent, false), mMenuController);
    }

    @Override
    public void onBindViewHolder(GalleryPhotoViewHolder holder, int position) {
        // The transition name is unique per cell, so only the tapped image moves into the pager.
        holder.bind(mItems, position, mAlbumName + position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
