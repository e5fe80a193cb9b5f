/*
 * One view is both the holder's image field and its click target. It is found once, cast to
 * ImageView for the field, and the same reference gets the listener. unbind nulls the field,
 * removes the listener and drops the stored view, and it throws if called a second time.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

/**
 * Binds the clickable thumbnail onto MiniImageViewHolder.
 */
public class MiniImageViewHolder_ViewBinding implements Unbinder {
    private MiniImageViewHolder target;

    private View view2131755119;

    @UiThread
    public MiniImageViewHolder_ViewBinding(final MiniImageViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onImageClicked'");
        // castView throws if the view under that id is not an ImageView, naming the field in its
        // message.
        target.mImageView = Utils.castView(view, R.id.image, "field 'mImageView'", ImageView.class);
        // The uncast view is kept here so unbind can detach the listener without going through the
        // holder.
        view2131755119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;

        view2131755119.setOnClickListener(null);
        view2131755119 = null;
    }
}
