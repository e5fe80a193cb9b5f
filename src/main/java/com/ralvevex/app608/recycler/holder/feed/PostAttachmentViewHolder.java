/*
 * Shows one attachment of a post being composed, either a local file or one already on the server,
 * with a video marker, upload progress and an upload-done overlay. bind stores the attachment so
 * the delete button can hand that same object back to the adapter's listener.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.model.file.FeedAttachment;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.adapter.feed.PostAttachmentAdapter;
import com.ralvevex.app608.util.BitmapUtils;

public class PostAttachmentViewHolder extends RecyclerView.ViewHolder {
    
    private final MenuController mMenuController;
    private final PostAttachmentAdapter.OnAttachmentDeleteClickedListener mOnAttachmentDeleteClickedListener;
    
    @BindView(R.id.image)               ImageView mImageView;
    @BindView(R.id.progress_bar_area)   View mProgressView;
    @BindView(R.id.video_marker_area)   View mVideoMarkerView;
    @BindView(R.id.upload_done_overlay) View mUploadDoneOverlay;
    
    private FeedAttachment mAttachment;
    
    public PostAttachmentViewHolder(View rootView, MenuController menuController,
            PostAttachmentAdapter.OnAttachmentDeleteClickedListener onAttachmentDeleteClickedListener) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
        mOnAttachmentDeleteClickedListener = onAttachmentDeleteClickedListener;
    }
    
    /**
     * A local attachment takes precedence over a server one. When both are null no view is
     * changed, so a recycled holder keeps the previous attachment's image and markers.
     */
    public void bind(FeedAttachment attachment) {
        mAttachment = attachment;
        if (attachment.localAttachment() != null) {
            bindLocalAttachment(attachment.localAttachment());
        } else if (attachment.serverAttachment() != null) {
            bindServerAttachment(attachment.serverAttachment());
        }
    }

    private void bindLocalAttachment(AttachmentModel localAttachment) {
        // type 1 is a video attachment
        if(localAttachment.type() == 1) {
            // The thumbnail is requested from the file path of the local URI, not from the URI
            // itself.
            Bitmap thumbnail = BitmapUtils.getThumbnailFromVideo(localAttachment.fileUri().getPath());
            mImageView.setImageBitmap(thumbnail);
            mVideoMarkerView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setImageURI(localAttachment.fileUri());
            mVideoMarkerView.setVisibility(View.GONE);
        }
        // Progress and the done overlay follow separate flags, so both, either or neither may
        // show.
        mProgressView.setVisibility(localAttachment.isUploading() ? View.VISIBLE : View.GONE);
        mUploadDoneOverlay.setVisibility(localAttachment.isUploadedFileExists() ? View.VISIBLE : View.GONE);
    }

    private void bindServerAttachment(ServerAttachment serverAttachment) {
        // type 1 is a video attachment
        if(serverAttachment.type() == 1) {
            // For a server video, the thumbnail name is downloaded rather than the video's file
            // name.
            mMenuController.getImageDownloader().downloadArtyGeekImage(serverAttachment.thumbnail(),
                    R.drawable.image_placeholder, mImageView);
            mVideoMarkerView.setVisibility(View.VISIBLE);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(
                    serverAttachment.fileName(), R.drawable.image_placeholder, mImageView);
            mVideoMarkerView.setVisibility(View.GONE);
        }
        // A server attachment is shown as fully uploaded: no progress, and the overlay always
        // visible.
        mProgressView.setVisibility(View.GONE);
        mUploadDoneOverlay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.delete_attachment_button)
    void onAttachmentRemoveClicked() {
        // mAttachment is null until the first bind, so a tap before then passes null to the
        // listener.
        mOnAttachmentDeleteClickedListener.onAttachmentDeleteClicked(mAttachment);
    }

}
