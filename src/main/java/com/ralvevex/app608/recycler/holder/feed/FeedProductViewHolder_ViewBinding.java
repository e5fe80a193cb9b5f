/*
 * Binds FeedProductViewHolder's feed view for ButterKnife. The constructor requires a
 * FeedProductView with id feed_view under the root and throws if it is absent or of another type,
 * and unbind clears the field.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.feed.FeedProductView;

public class FeedProductViewHolder_ViewBinding implements Unbinder {
    private FeedProductViewHolder target;

    @UiThread
    public FeedProductViewHolder_ViewBinding(FeedProductViewHolder target, View source) {
        this.target = target;

        target.mFeedView = Utils.findRequiredViewAsType(source, R.id.feed_view, "field 'mFeedView'", FeedProductView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedProductViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the check above.
        this.target = null;

        target.mFeedView = null;
    }
}
