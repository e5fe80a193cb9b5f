/*
 * Only the image is cast to a concrete type. The progress area, video marker and upload-done
 * overlay are stored as plain Views. The delete button is never written to the holder: it exists
 * here only as a click target that calls onAttachmentRemoveClicked, with repeated quick taps
 * dropped by the debouncing listener. All lookups are required and throw if an id is missing.
 * unbind may run once and undoes the fields and the listener.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

/**
 * Holds the view lookups and delete listener for a PostAttachmentViewHolder until unbind clears
 * them.
 */
public class PostAttachmentViewHolder_ViewBinding implements Unbinder {

    private PostAttachmentViewHolder target;

    private View deleteButtonView;

    @UiThread
    public PostAttachmentViewHolder_ViewBinding(final PostAttachmentViewHolder target, View view) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImageView'", ImageView.class);
        target.mProgressView = Utils.findRequiredView(view, R.id.progress_bar_area, "field 'mProgressView'");
        target.mVideoMarkerView = Utils.findRequiredView(view, R.id.video_marker_area, "field 'mVideoMarkerView'");
        target.mUploadDoneOverlay = Utils.findRequiredView(view, R.id.upload_done_overlay, "field 'mUploadDoneOverlay'");

        // The button is kept in this binding rather than on the holder, so unbind is the only
        // place its listener is removed.
        deleteButtonView = Utils.findRequiredView(view, R.id.delete_attachment_button, "method 'onAttachmentRemoveClicked'");
        deleteButtonView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) { target.onAttachmentRemoveClicked(); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostAttachmentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mProgressView = null;
        target.mVideoMarkerView = null;
        target.mUploadDoneOverlay = null;

        deleteButtonView.setOnClickListener(null);
        // unbind leaves no reference to the holder or the button, and a repeat call throws at the
        // target check.
        deleteButtonView = null;
    }
}
