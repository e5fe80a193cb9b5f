/*
 * Shows one image from a message's attachment list as a square thumbnail, and opens a full-screen
 * gallery when tapped. The holder keeps the whole list and an item size. bind records the
 * position, sizes the image view, and loads a resized image for that entry. A tap converts the
 * full list and opens the gallery at the recorded position.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.adapter.ToGeekFileConverter;
import com.ralvevex.app608.model.file.ServerAttachment;

import java.util.List;

public class MiniImageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    ImageView mImageView;

    private final MenuController mMenuController;
    /**
     * The whole attachment list, which bind indexes by position, so the position must be within
     * range.
     */
    private final List<ServerAttachment> mAttachments;
    /**
     * Used as both the width and the height of the view, and as the size passed to the image
     * downloader.
     */
    private final int mItemSize;
    private int mPosition;

    public MiniImageViewHolder(View view, List<ServerAttachment> attachments, MenuController menuController,
                               int size) {
        super(view);
        ButterKnife.bind(this, view);
        mAttachments = attachments;
        mMenuController = menuController;
        mItemSize = size;
    }

    public void bind(int position) {
        mPosition = position;

        // The cast assumes the image view's parent is a FrameLayout; any other parent would make
        // it fail.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
        lp.width = mItemSize;
        lp.height = mItemSize;
        mImageView.setLayoutParams(lp);

        mMenuController.getImageDownloader().downloadResizedArtyGeekImage(mAttachments.get(position).fileName(),
                R.drawable.image_placeholder, mItemSize, mImageView);
    }

    @OnClick(R.id.image)
    void onImageClicked() {
        // The gallery receives the converted full list together with mPosition, so it starts on
        // the tapped image rather than the first one.
        mMenuController.getNavigationController().goFullScreenGallery(mImageView, new ToGeekFileConverter().convert(mAttachments),
                mPosition);
    }
}
