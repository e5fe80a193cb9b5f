/*
 * The name view is found once, and the whole row is made its own click listener. bind stores the
 * album and shows its name. onClick passes that stored album to navigation, so a click before the
 * first bind would pass null.
 */
package com.ralvevex.app608.recycler.holder.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.gallery.GalleryAlbum;

/**
 * Row of an album: its name; tapping the row opens the album's images.
 */
public class GalleryAlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView mName;
    private final MenuController mMenuController;
    /**
     * This is replaced on every bind, so a recycled row opens the album it currently shows.
     */
    private GalleryAlbum mAlbum;

    public GalleryAlbumViewHolder(View root, MenuController menuController) {
        super(root);
        mName = root.findViewById(R.id.album_name);
        mMenuController = menuController;
        root.setOnClickListener(this);
    }

    public void bind(GalleryAlbum album) {
        mAlbum = album;
        mName.setText(album.name());
    }

    @Override
    public void onClick(View view) {
        mMenuController.getNavigationController().goGalleryAlbum(mAlbum);
    }
}
