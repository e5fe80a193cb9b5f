package com.ralvevex.app608.recycler.holder.gallery;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.gallery.GalleryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cell of an album's grid: the image, loaded small; tapping it opens the album's pager there.
 */
public class GalleryPhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Size handed to the resizing download, so grid cells load a small image.
     */
    private static final int TARGET_SIZE = 300;

    private final ImageView mPhoto;
    private final MenuController mMenuController;
    private List<GalleryItem> mItems;
    private int mPosition;

    public GalleryPhotoViewHolder(View root, MenuController menuController) {
        super(root);
        mPhoto = root.findViewById(R.id.photo);
        mMenuController = menuController;
        mPhoto.setOnClickListener(this);
    }

    public void bind(List<GalleryItem> items, int position, String transitionName) {
        mItems = items;
        // The position is kept with the list so the pager opens on this item.
        mPosition = position;
        // Set on every bind because recycled cells move between items, and the tap passes this
        // name on with the image view.
        ViewCompat.setTransitionName(mPhoto, transitionName);
        mMenuController.getImageDownloader().downloadResizedArtyGeekImage(items.get(position).imageName(),
                R.drawable.image_placeholder, TARGET_SIZE, mPhoto);
    }

    @Override
    public void onClick(View view) {
        // A copy: the pager changes like states, and a refresh of the grid refills its own list.
        mMenuController.getNavigationController().goGalleryItem(mPhoto, ViewCompat.getTransitionName(mPhoto),
                new ArrayList<>(mItems), mPosition);
    }
}
