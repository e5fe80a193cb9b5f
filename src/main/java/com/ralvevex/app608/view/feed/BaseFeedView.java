/*
 * LinearLayout base for the feed item views; each subclass inflates its own layout and fills it in
 * bindModel.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;

import com.ralvevex.app608.model.feed.FeedModel;

public abstract class BaseFeedView extends LinearLayout {

    public BaseFeedView(final Context context) {
        super(context);
    }

    public BaseFeedView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFeedView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses fill their child views from feedModel here; callers pass the expanded-state map
     * and the list position along with it.
     */
    public abstract void bindModel(@NonNull final FeedModel feedModel, final SparseBooleanArray expandStatus, final int position);
}
