/*
 * Fills the fragment's annotated view, color and string fields from the inflated root view and its
 * resources, and clears the view fields on unbind. The fragment's onCreateView runs it through
 * ButterKnife.bind, so all fields are ready before onViewCreated reads them.
 */
package com.ralvevex.app608.fragment.shop.subproduct;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class SubProductListFragment_ViewBinding implements Unbinder {
    private SubProductListFragment target;

    @UiThread
    public SubProductListFragment_ViewBinding(final SubProductListFragment target, View source) {
        this.target = target;

        // Each view is required, and findRequiredViewAsType throws if the id is absent from the
        // layout or the view has a different type. The quoted field name appears in that error
        // message.
        target.mFreeCounterText = Utils.findRequiredViewAsType(
                source, R.id.free_counter_text, "field 'mFreeCounterText'", TextView.class);
        target.mSubProductRecycler = Utils.findRequiredViewAsType(
                source, R.id.sub_product_recycler, "field 'mSubProductRecycler'", RecyclerView.class);
        target.mActionButtonHolder = Utils.findRequiredViewAsType(
                source, R.id.action_button_holder, "field 'mActionButtonHolder'", FrameLayout.class);

        // Color and strings are resolved once against the root view's context and are not
        // refreshed later.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mFreeSubProductColor = ContextCompat.getColor(context, R.color.free_sub_products);
        target.mStrYouCanSelect = res.getString(R.string.YOU_CAN_SELECT);
        target.mStrFree = res.getString(R.string.FREE);
        target.mStrProductFromThisList = res.getString(R.string.PRODUCTS_FROM_THIS_LIST);
    }

    /**
     * Only the three view fields are nulled; the color and string values stay on the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        SubProductListFragment target = this.target;
        // The target is cleared first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFreeCounterText = null;
        target.mSubProductRecycler = null;
        target.mActionButtonHolder = null;
    }
}
