/*
 * Binds FeedMultipleViewHolder's feed_view for ButterKnife. The constructor fails if the root has
 * no view with that id or if it is not a FeedMultipleView, and unbind drops the reference.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.feed.FeedMultipleView;

public class FeedMultipleViewHolder_ViewBinding implements Unbinder {
    private FeedMultipleViewHolder target;

    @UiThread
    public FeedMultipleViewHolder_ViewBinding(FeedMultipleViewHolder target, View source) {
        this.target = target;

        target.mFeedView = Utils.findRequiredViewAsType(source, R.id.feed_view, "field 'mFeedView'", FeedMultipleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedMultipleViewHolder target = this.target;
        // After the first unbind target is null, so a second call throws instead of passing
        // silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedView = null;
    }
}
