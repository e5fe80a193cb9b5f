/*
 * Binds FeedVideoViewHolder's feed view for ButterKnife. The constructor requires a FeedVideoView
 * with id feed_view under the root, and unbind clears that field again.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.feed.FeedVideoView;

public class FeedVideoViewHolder_ViewBinding implements Unbinder {
    private FeedVideoViewHolder target;

    @UiThread
    public FeedVideoViewHolder_ViewBinding(FeedVideoViewHolder target, View source) {
        this.target = target;

        target.mFeedView = Utils.findRequiredViewAsType(source, R.id.feed_view, "field 'mFeedView'", FeedVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedVideoViewHolder target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedView = null;
    }
}
