/*
 * Shows an attachment that is not audio, image or video by its file name. It shows upload progress
 * while uploading and an overlay once the uploaded file exists. The remove button passes the
 * AttachmentModel stored by the latest bind to the adapter's delete listener.
 */
package com.ralvevex.app608.recycler.holder.chat.attachment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.recycler.adapter.chat.ChatAttachmentAdapter;
import com.ralvevex.app608.util.Utils;

public class ChatOtherAttachmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.file_name) TextView mFileNameView;
    @BindView(R.id.progress_bar_area) View mProgressView;
    @BindView(R.id.upload_done_overlay) View mUploadDoneOverlay;

    private final ChatAttachmentAdapter.OnAttachmentDeleteClickedListener mOnAttachmentDeleteClickedListener;

    private AttachmentModel mAttachment;

    public ChatOtherAttachmentViewHolder(View itemView, ChatAttachmentAdapter.OnAttachmentDeleteClickedListener onAttachmentDeleteClickedListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mOnAttachmentDeleteClickedListener = onAttachmentDeleteClickedListener;
    }

    public void bind(AttachmentModel attachment) {
        mAttachment = attachment;
        // The name is resolved from the attachment URI through Utils.getFileName, using the view's
        // context.
        mFileNameView.setText(Utils.getFileName(mFileNameView.getContext(), attachment.fileUri()));
        // The progress and overlay visibility follow the model on every bind, because holders are
        // recycled between attachments.
        mProgressView.setVisibility(attachment.isUploading() ? View.VISIBLE : View.GONE);
        mUploadDoneOverlay.setVisibility(attachment.isUploadedFileExists() ? View.VISIBLE : View.GONE);
    }

    /**
     * Package-private so that the binding class can invoke it from the debounced click listener.
     */
    @OnClick(R.id.button_remove)
    void onAttachmentRemoveClicked() {
        mOnAttachmentDeleteClickedListener.onAttachmentDeleteClicked(mAttachment);
    }
}
