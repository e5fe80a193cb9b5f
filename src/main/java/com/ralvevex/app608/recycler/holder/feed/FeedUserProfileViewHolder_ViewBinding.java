/*
 * Connects FeedUserProfileViewHolder's photo, name and send-message views for ButterKnife. Clicks
 * on the photo and on the button are routed to the holder's click methods. The clicked views are
 * kept in fields so that unbind can remove their listeners as well as clear the holder's
 * references.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class FeedUserProfileViewHolder_ViewBinding implements Unbinder {
    private FeedUserProfileViewHolder target;

    private View photoView;
    private View sendMessageButtonView;

    @UiThread
    public FeedUserProfileViewHolder_ViewBinding(final FeedUserProfileViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.photo, "field 'mPhotoView' and method 'onUserPhotoClicked'");
        target.mPhotoView = Utils.castView(view, R.id.photo, "field 'mPhotoView'", ImageView.class);
        photoView = view;
        // Clicks go through ButterKnife's DebouncingOnClickListener, which filters rapid repeated
        // clicks before calling the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserPhotoClicked();
            }
        });
        // The name view has no click handler, so it is looked up and cast in one step and is not
        // kept in a field here.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_message_button, "field 'mSendMessageButton' and method 'onSendMessageClicked'");
        target.mSendMessageButton = Utils.castView(view, R.id.send_message_button, "field 'mSendMessageButton'", TextView.class);
        sendMessageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendMessageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedUserProfileViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
        target.mUserName = null;
        target.mSendMessageButton = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the holder.
        photoView.setOnClickListener(null);
        photoView = null;
        sendMessageButtonView.setOnClickListener(null);
        sendMessageButtonView = null;
    }
}
