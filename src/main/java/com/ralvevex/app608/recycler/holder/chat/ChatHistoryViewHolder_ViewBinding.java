/*
 * Connects a ChatHistoryViewHolder to its row layout. The constructor finds four required child
 * views by id, casts them, and stores them in the holder's package-visible fields. It also puts a
 * debounced click listener on the root view that calls onRootClicked. unbind undoes all of this
 * once: it nulls the holder's fields and detaches the listener. The target reference also serves
 * as the flag that bindings are still live.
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

public class ChatHistoryViewHolder_ViewBinding implements Unbinder {

    private ChatHistoryViewHolder target;

    private View rootView;

    @UiThread
    public ChatHistoryViewHolder_ViewBinding(final ChatHistoryViewHolder target, View view) {
        this.target = target;

        // If an id is missing or the view has the wrong type, findRequiredViewAsType throws. The
        // message quotes the given field name.
        target.mUserLogoView = Utils.findRequiredViewAsType(view, R.id.user_logo, "field 'mUserLogoView'", CircleImageView.class);
        target.mUserNameView = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'mUserNameView'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(view, R.id.user_comment, "field 'mMessage'", TextView.class);
        target.mNewMessagesCountView = Utils.findRequiredViewAsType(view, R.id.new_messages_count, "field 'mNewMessagesCountView'", TextView.class);

        // The root view is kept in a field only so that unbind can remove its click listener
        // later.
        rootView = Utils.findRequiredView(view, R.id.root, "method 'onRootClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the chat room at
        // most once.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatHistoryViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserLogoView = null;
        target.mUserNameView = null;
        target.mMessage = null;
        target.mNewMessagesCountView = null;

        rootView.setOnClickListener(null);
        rootView = null;
    }
}
