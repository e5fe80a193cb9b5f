/*
 * Fills the album fragment's three view fields and its title string from a root view, and nulls
 * the view fields again on unbind, exactly once.
 */
package com.ralvevex.app608.fragment.gallery.albums;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class GalleryAlbumsFragment_ViewBinding implements Unbinder {
  private GalleryAlbumsFragment target;

  @UiThread
  public GalleryAlbumsFragment_ViewBinding(GalleryAlbumsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);

    Context context = source.getContext();
    // The title string is read once here; unbind leaves it set because it is not a view.
    target.mTitle = context.getResources().getString(R.string.PHOTO_GALLERY);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAlbumsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
  }
}
