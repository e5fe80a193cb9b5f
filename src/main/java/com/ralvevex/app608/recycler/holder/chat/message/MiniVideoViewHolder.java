/*
 * Shows one video from a message's attachment list as a square thumbnail with an overlay, and
 * opens the full-screen gallery when tapped. bind records the position, gives the image and the
 * overlay the same square size, and loads the attachment's thumbnail. The tap handler converts the
 * whole list and opens the gallery at the recorded position.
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

public class MiniVideoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.video_overlay)
    View mVideoOverlay;

    private final MenuController mMenuController;
    private final List<ServerAttachment> mAttachments;
    private final int mItemSize;
    private int mPosition;

    public MiniVideoViewHolder(View view, List<ServerAttachment> attachments, MenuController menuController,
                               int size) {
        super(view);
        ButterKnife.bind(this, view);
        mAttachments = attachments;
        mMenuController = menuController;
        mItemSize = size;
    }

    public void bind(int position) {
        mPosition = position;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
        lp.width = mItemSize;
        lp.height = mItemSize;
        mImageView.setLayoutParams(lp);
        // The overlay receives the very same LayoutParams object, so it always matches the image's
        // square. The cast assumes a FrameLayout parent.
        mVideoOverlay.setLayoutParams(lp);
        // Loads from thumbnail(), whereas MiniImageViewHolder loads from fileName().
        mMenuController.getImageDownloader().downloadResizedArtyGeekImage(mAttachments.get(position).thumbnail(),
                R.drawable.image_placeholder, mItemSize, mImageView);
    }

    @OnClick(R.id.image)
    void onImageClicked() {
        // Opens at mPosition within the converted full list of attachments.
        mMenuController.getNavigationController().goFullScreenGallery(mImageView, new ToGeekFileConverter().convert(mAttachments),
                mPosition);
    }
}
