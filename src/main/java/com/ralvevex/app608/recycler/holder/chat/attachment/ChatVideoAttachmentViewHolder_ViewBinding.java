/*
 * Wires a ChatVideoAttachmentViewHolder to the views inside its item layout, and later undoes that
 * wiring. The constructor looks up each required view by id and stores it in the holder's fields.
 * It also hooks the remove button to the holder's onAttachmentRemoveClicked through a debouncing
 * listener. unbind clears those fields and the listener, and works only once per binding.
 */
package com.ralvevex.app608.recycler.holder.chat.attachment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ChatVideoAttachmentViewHolder_ViewBinding implements Unbinder {
    private ChatVideoAttachmentViewHolder target;

    /**
     * Keeps the remove button so that unbind can detach its click listener; the holder itself has
     * no field for this button.
     */
    private View view2131755532;

    @UiThread
    public ChatVideoAttachmentViewHolder_ViewBinding(final ChatVideoAttachmentViewHolder target, View source) {
        this.target = target;

        View view;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress_bar_area, "field 'mProgressView'");
        target.mUploadDoneOverlay = Utils.findRequiredView(source, R.id.upload_done_overlay, "field 'mUploadDoneOverlay'");
        target.mVideoDurationView = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDurationView'", TextView.class);
        // If the layout has no button_remove view, this lookup throws, and the error text names
        // the method that needed it.
        view = Utils.findRequiredView(source, R.id.button_remove, "method 'onAttachmentRemoveClicked'");
        view2131755532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachmentRemoveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatVideoAttachmentViewHolder target = this.target;
        // A second call to unbind ends up here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mProgressView = null;
        target.mUploadDoneOverlay = null;
        target.mVideoDurationView = null;

        // Detaching the listener drops the anonymous listener's reference to the holder.
        view2131755532.setOnClickListener(null);
        view2131755532 = null;
    }
}
