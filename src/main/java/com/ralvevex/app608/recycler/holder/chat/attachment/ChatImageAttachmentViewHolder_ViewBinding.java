/*
 * Connects a ChatImageAttachmentViewHolder to its layout. It assigns the preview ImageView and the
 * progress and upload-done views. It routes debounced clicks on the remove button to
 * onAttachmentRemoveClicked. unbind nulls those fields and detaches the listener, and it can
 * succeed only once.
 */
package com.ralvevex.app608.recycler.holder.chat.attachment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ChatImageAttachmentViewHolder_ViewBinding implements Unbinder {

    private ChatImageAttachmentViewHolder target;

    private View removeButtonView;

    @UiThread
    public ChatImageAttachmentViewHolder_ViewBinding(final ChatImageAttachmentViewHolder target, View view) {
        this.target = target;

        // Only the preview needs a typed lookup, because setImageURI is called on it. The other
        // two views are found as plain View.
        target.mImageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImageView'", ImageView.class);
        target.mProgressView = Utils.findRequiredView(view, R.id.progress_bar_area, "field 'mProgressView'");
        target.mUploadDoneOverlay = Utils.findRequiredView(view, R.id.upload_done_overlay, "field 'mUploadDoneOverlay'");

        // The remove button is held only here, so that unbind can remove its click listener.
        removeButtonView = Utils.findRequiredView(view, R.id.button_remove, "method 'onAttachmentRemoveClicked'");
        removeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) { target.onAttachmentRemoveClicked(); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatImageAttachmentViewHolder target = this.target;
        // Clearing target before the fields makes any repeated unbind fail at once with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mProgressView = null;
        target.mUploadDoneOverlay = null;

        removeButtonView.setOnClickListener(null);
        removeButtonView = null;
    }
}
