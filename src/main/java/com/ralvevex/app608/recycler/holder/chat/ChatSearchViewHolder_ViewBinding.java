/*
 * Connects a ChatSearchViewHolder to its row layout. The constructor assigns the avatar and name
 * views, then finds the send button once. It uses that one View both as the holder's TextView
 * field and as the source of a debounced click that calls onSendMessageClicked. unbind nulls the
 * three fields and detaches the listener, and it may succeed only once.
 */
package com.ralvevex.app608.recycler.holder.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatSearchViewHolder_ViewBinding implements Unbinder {

    private ChatSearchViewHolder target;

    private View sendMessageButtonView;

    @UiThread
    public ChatSearchViewHolder_ViewBinding(final ChatSearchViewHolder target, View view) {
        this.target = target;

        target.mUserLogoView = Utils.findRequiredViewAsType(view, R.id.user_logo, "field 'mUserLogoView'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'mUserName'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports both
        // uses of this id.
        View sendMessageButton = Utils.findRequiredView(view, R.id.send_message_button, "field 'mSendMessageButton' and method 'onSendMessageClicked'");
        // castView checks the already found view against TextView, and throws with the field name
        // on a mismatch.
        target.mSendMessageButton = Utils.castView(sendMessageButton, R.id.send_message_button, "field 'mSendMessageButton'", TextView.class);
        sendMessageButtonView = sendMessageButton;
        sendMessageButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMessageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSearchViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw rather than touch views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserLogoView = null;
        target.mUserName = null;
        target.mSendMessageButton = null;

        sendMessageButtonView.setOnClickListener(null);
        sendMessageButtonView = null;
    }
}
