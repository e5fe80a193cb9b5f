/*
 * Shows an image attachment as a preview loaded from its file URI. It also shows a progress area
 * while the upload runs and an overlay once the uploaded file exists. The remove button passes the
 * AttachmentModel stored by the latest bind to the adapter's delete listener.
 */
package com.ralvevex.app608.recycler.holder.chat.attachment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.recycler.adapter.chat.ChatAttachmentAdapter;

public class ChatImageAttachmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image) ImageView mImageView;
    @BindView(R.id.progress_bar_area) View mProgressView;
    @BindView(R.id.upload_done_overlay) View mUploadDoneOverlay;

    private final ChatAttachmentAdapter.OnAttachmentDeleteClickedListener mOnAttachmentDeleteClickedListener;

    private AttachmentModel mAttachment;

    public ChatImageAttachmentViewHolder(View itemView, ChatAttachmentAdapter.OnAttachmentDeleteClickedListener onAttachmentDeleteListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mOnAttachmentDeleteClickedListener = onAttachmentDeleteListener;
    }

    public void bind(AttachmentModel attachment) {
        mAttachment = attachment;
        // ImageView.setImageURI reads and decodes the image on the calling thread. Large files
        // therefore cost time on each bind.
        mImageView.setImageURI(attachment.fileUri());
        // Both the progress state and the uploaded state are set on every bind, so a recycled
        // holder never keeps the previous attachment's state.
        mProgressView.setVisibility(attachment.isUploading() ? View.VISIBLE : View.GONE);
        mUploadDoneOverlay.setVisibility(attachment.isUploadedFileExists() ? View.VISIBLE : View.GONE);
    }

    /**
     * Package-private so that the binding class can call it from the remove button's listener.
     */
    @OnClick(R.id.button_remove)
    void onAttachmentRemoveClicked() {
        mOnAttachmentDeleteClickedListener.onAttachmentDeleteClicked(mAttachment);
    }
}
