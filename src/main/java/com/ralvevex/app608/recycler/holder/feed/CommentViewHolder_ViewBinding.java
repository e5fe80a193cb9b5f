/*
 * Fills CommentViewHolder's fields from its root view for ButterKnife. The constructor looks up
 * the required comment view and resolves the editing colour once from the view's context, and
 * unbind drops the view reference.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.CommentView;

public class CommentViewHolder_ViewBinding implements Unbinder {
    private CommentViewHolder target;

    @UiThread
    public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
        this.target = target;

        target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", CommentView.class);
        target.mEditingBgColor = ContextCompat.getColor(source.getContext(), R.color.white_button_pressed);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentViewHolder target = this.target;
        // A second unbind throws rather than passing silently. mEditingBgColor is a plain int and
        // is left as is.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentView = null;
    }
}
