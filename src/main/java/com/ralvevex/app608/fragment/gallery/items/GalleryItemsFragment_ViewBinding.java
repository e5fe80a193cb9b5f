/*
 * Binds the fragment's three view fields to views found by id under its root, and clears those
 * fields again on unbind.
 */
package com.ralvevex.app608.fragment.gallery.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class GalleryItemsFragment_ViewBinding implements Unbinder {
    private GalleryItemsFragment target;

    @UiThread
    public GalleryItemsFragment_ViewBinding(GalleryItemsFragment target, View source) {
        this.target = target;

        // Each view must exist under its id with the given type; the quoted field name appears in
        // the failure message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
        target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryItemsFragment target = this.target;
        // Unbind works once: the target is cleared before the fields, so a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecycler = null;
        target.mPlaceholder = null;
    }
}
