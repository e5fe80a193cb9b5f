/*
 * Fills a MiniAudioViewHolder's view fields and color fields from its item layout. The constructor
 * looks up the container and the AudioView by id, then resolves the two grey colors from the
 * source view's context. unbind sets the view fields to null and may run only once.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.audioplayer.AudioView;

public class MiniAudioViewHolder_ViewBinding implements Unbinder {
    private MiniAudioViewHolder target;

    @UiThread
    public MiniAudioViewHolder_ViewBinding(MiniAudioViewHolder target, View source) {
        this.target = target;

        target.mMessageContainer = Utils.findRequiredView(source, R.id.message_container, "field 'mMessageContainer'");
        target.mAudioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioView'", AudioView.class);
        // The colors are read once, at binding time, from the item view's context; bind later
        // reuses these ints without looking them up again.
        Context context = source.getContext();
        target.mGreyBg = ContextCompat.getColor(context, R.color.chat_sb_msg_bg);
        target.mGreyTextColor = ContextCompat.getColor(context, R.color.chat_sb_msg_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniAudioViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageContainer = null;
        // The color ints stay in place; unbind releases only the view references.
        target.mAudioView = null;
    }
}
