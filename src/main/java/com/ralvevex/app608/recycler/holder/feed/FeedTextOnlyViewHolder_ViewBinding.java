/*
 * Binds FeedTextOnlyViewHolder's feed view for ButterKnife. The constructor looks up a required
 * FeedTextOnlyView with id feed_view and fails if it is missing or mistyped, and unbind releases
 * it.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.feed.FeedTextOnlyView;

public class FeedTextOnlyViewHolder_ViewBinding implements Unbinder {
    private FeedTextOnlyViewHolder target;

    @UiThread
    public FeedTextOnlyViewHolder_ViewBinding(FeedTextOnlyViewHolder target, View source) {
        this.target = target;

        target.mFeedView = Utils.findRequiredViewAsType(source, R.id.feed_view, "field 'mFeedView'", FeedTextOnlyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedTextOnlyViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here is what lets the guard above reject a second unbind.
        this.target = null;

        target.mFeedView = null;
    }
}
