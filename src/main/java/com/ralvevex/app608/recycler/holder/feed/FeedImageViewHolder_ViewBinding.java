/*
 * Binds FeedImageViewHolder's feed view for ButterKnife. The constructor requires a view with id
 * feed_view of type FeedImageView under the root, and unbind clears that field.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.feed.FeedImageView;

public class FeedImageViewHolder_ViewBinding implements Unbinder {
    private FeedImageViewHolder target;

    @UiThread
    public FeedImageViewHolder_ViewBinding(FeedImageViewHolder target, View source) {
        this.target = target;

        target.mFeedView = Utils.findRequiredViewAsType(source, R.id.feed_view, "field 'mFeedView'", FeedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedImageViewHolder target = this.target;
        // Once target has been cleared, a repeated unbind ends here with an exception.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFeedView = null;
    }
}
