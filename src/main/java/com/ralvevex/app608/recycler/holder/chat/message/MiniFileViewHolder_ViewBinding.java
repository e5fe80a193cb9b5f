/*
 * Binds a MiniFileViewHolder to its layout. It finds the folder icon and file name views by id,
 * routes a debounced click on message_container to onMessageClicked, and reads the grey text color
 * from the item view's context. unbind clears the view fields and detaches the click listener, and
 * it throws if called a second time.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class MiniFileViewHolder_ViewBinding implements Unbinder {
    private MiniFileViewHolder target;

    /**
     * Holds message_container only so that unbind can reach it, since the holder keeps no field
     * for that view.
     */
    private View view2131755571;

    @UiThread
    public MiniFileViewHolder_ViewBinding(final MiniFileViewHolder target, View source) {
        this.target = target;

        View view;
        target.mFolderIcon = Utils.findRequiredViewAsType(source, R.id.folder_icon, "field 'mFolderIcon'", ImageView.class);
        target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileNameView'", TextView.class);
        // The lookup exists only to attach the click listener, so its error text names the method
        // rather than a field.
        view = Utils.findRequiredView(source, R.id.message_container, "method 'onMessageClicked'");
        view2131755571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessageClicked();
            }
        });
        // The color is resolved after the views are found, from the item view's context.
        target.mGreyTextColor = ContextCompat.getColor(source.getContext(), R.color.chat_sb_msg_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniFileViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFolderIcon = null;
        target.mFileNameView = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        view2131755571.setOnClickListener(null);
        view2131755571 = null;
    }
}
