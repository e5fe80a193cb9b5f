/*
 * Shows a video attachment with a thumbnail frame, its duration text, upload progress while
 * uploading, and an overlay once the uploaded file exists. bind takes the thumbnail and the
 * duration from the file itself each time it runs. The remove button passes the AttachmentModel
 * stored by the latest bind to the adapter's delete listener.
 */
package com.ralvevex.app608.recycler.holder.chat.attachment;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.recycler.adapter.chat.ChatAttachmentAdapter;
import com.ralvevex.app608.util.BitmapUtils;
import com.ralvevex.app608.video.processing.VideoMetadataHelper;

public class ChatVideoAttachmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.progress_bar_area) View mProgressView;
    @BindView(R.id.upload_done_overlay) View mUploadDoneOverlay;
    @BindView(R.id.video_duration) TextView mVideoDurationView;

    private final ChatAttachmentAdapter.OnAttachmentDeleteClickedListener mOnAttachmentDeleteClickedListener;

    private AttachmentModel mAttachment;

    public ChatVideoAttachmentViewHolder(View itemView, ChatAttachmentAdapter.OnAttachmentDeleteClickedListener onAttachmentDeleteListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mOnAttachmentDeleteClickedListener = onAttachmentDeleteListener;
    }

    public void bind(AttachmentModel attachment) {
        mAttachment = attachment;
        // Only the URI's path component is passed to BitmapUtils, while the duration helper gets
        // the full URI. Both are computed again on every bind, on the calling thread.
        Bitmap thumb = BitmapUtils.getThumbnailFromVideo(attachment.fileUri().getPath());
        mImageView.setImageBitmap(thumb);
        mProgressView.setVisibility(attachment.isUploading() ? View.VISIBLE : View.GONE);
        mUploadDoneOverlay.setVisibility(attachment.isUploadedFileExists() ? View.VISIBLE : View.GONE);
        // The displayed text is whatever VideoMetadataHelper.getDurationString returns for this
        // URI.
        mVideoDurationView.setText(VideoMetadataHelper.getDurationString(attachment.fileUri()));
    }

    /**
     * Package-private so that a binding class can call it from the remove button's click listener.
     */
    @OnClick(R.id.button_remove)
    void onAttachmentRemoveClicked() {
        mOnAttachmentDeleteClickedListener.onAttachmentDeleteClicked(mAttachment);
    }
}
