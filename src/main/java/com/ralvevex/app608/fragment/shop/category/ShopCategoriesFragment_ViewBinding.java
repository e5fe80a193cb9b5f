/*
 * Connects ShopCategoriesFragment's fields to its inflated layout: the constructor looks up three
 * required views by id and resolves the title string, and unbind releases the views again.
 */
package com.ralvevex.app608.fragment.shop.category;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.BrandPlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class ShopCategoriesFragment_ViewBinding implements Unbinder {
    private ShopCategoriesFragment target;

    @UiThread
    public ShopCategoriesFragment_ViewBinding(ShopCategoriesFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
        target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", BrandPlaceholderView.class);

        Context context = source.getContext();
        // The title is resolved once from the view's resources, and unbind leaves it in place.
        target.mTitle = context.getResources().getString(R.string.SHOP_CATEGORIES);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCategoriesFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecycler = null;
        target.mPlaceholder = null;
    }
}
