/*
 * Binds a MyMessageViewHolder to its layout. The bubble container, message text, the three
 * attachment recyclers and the date view are found by id. The retry button is found once, cast to
 * ImageView, and wired to onRetryClicked through a debouncing listener. unbind sets all seven view
 * fields to null and detaches the retry listener; the target check makes a second unbind throw
 * instead of touching fields that are already cleared.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class MyMessageViewHolder_ViewBinding implements Unbinder {
    private MyMessageViewHolder target;

    /**
     * Kept so that unbind can remove the retry button's listener.
     */
    private View view2131755585;

    @UiThread
    public MyMessageViewHolder_ViewBinding(final MyMessageViewHolder target, View source) {
        this.target = target;

        View view;
        // Each of these lookups throws if its id is missing from the item layout, so every view
        // must exist even if the holder later hides it.
        target.mMessageContainer = Utils.findRequiredView(source, R.id.message_container, "field 'mMessageContainer'");
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageTextView'", TextView.class);
        target.mImageVideoRecycler = Utils.findRequiredViewAsType(source, R.id.image_video_recycler, "field 'mImageVideoRecycler'", RecyclerView.class);
        target.mFileRecycler = Utils.findRequiredViewAsType(source, R.id.file_recycler, "field 'mFileRecycler'", RecyclerView.class);
        target.mAudioRecycler = Utils.findRequiredViewAsType(source, R.id.audio_recycler, "field 'mAudioRecycler'", RecyclerView.class);
        target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
        // One lookup serves both the field and the click method, so its error text names both of
        // them.
        view = Utils.findRequiredView(source, R.id.retry_button, "field 'mRetryButton' and method 'onRetryClicked'");
        target.mRetryButton = Utils.castView(view, R.id.retry_button, "field 'mRetryButton'", ImageView.class);
        view2131755585 = view;
        // The debouncing listener filters out repeated taps that arrive close together, so one tap
        // triggers onRetryClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageContainer = null;
        target.mMessageTextView = null;
        target.mImageVideoRecycler = null;
        target.mFileRecycler = null;
        target.mAudioRecycler = null;
        target.mMessageDate = null;
        target.mRetryButton = null;

        // Clearing the listener releases the anonymous listener's reference to the holder.
        view2131755585.setOnClickListener(null);
        view2131755585 = null;
    }
}
