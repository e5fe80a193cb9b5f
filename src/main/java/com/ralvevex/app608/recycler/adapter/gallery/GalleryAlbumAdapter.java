/*
 * Lists albums as rows of the gallery album layout. The adapter owns its list, which starts empty
 * and gets content only through addAll; addAll swaps the whole list and redraws. The menu
 * controller goes to every holder at creation, and bind hands it the album at its position.
 */
package com.ralvevex.app608.recycler.adapter.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.gallery.GalleryAlbum;
import com.ralvevex.app608.recycler.holder.gallery.GalleryAlbumViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the gallery's albums, one row per album; a tapped row opens the album.
 */
public class GalleryAlbumAdapter extends RecyclerView.Adapter<GalleryAlbumViewHolder> {

    private final List<GalleryAlbum> mAlbums;
    private final MenuController mMenuController;

    public GalleryAlbumAdapter(MenuController menuController) {
        mAlbums = new ArrayList<>();
        mMenuController = menuController;
    }

    /**
     * Replaces the shown albums, so a refresh does not list them twice.
     */
    public void addAll(List<GalleryAlbum> albums) {
        // Clearing before adding means two calls with the same three albums still show three rows,
        // not six.
        mAlbums.clear();
        mAlbums.addAll(albums);
        // Every row is rebound, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public GalleryAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryAlbumViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery_album, parent, false), mMenuController);
    }

    @Override
    public void onBindViewHolder(GalleryAlbumViewHolder holder, int position) {
        holder.bind(mAlbums.get(position));
    }

    @Override
    public int getItemCount() {
        return mAlbums.size();
    }
}
