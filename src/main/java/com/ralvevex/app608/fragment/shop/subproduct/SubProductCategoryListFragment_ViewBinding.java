/*
 * Fills SubProductCategoryListFragment's bound fields from its inflated view: it looks up the
 * recycler, the message TextView and the button holder by id. It also loads the free-items color
 * and four strings from the resources of the view's context. unbind clears only the three view
 * fields and can run once.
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

public class SubProductCategoryListFragment_ViewBinding implements Unbinder {
  private SubProductCategoryListFragment target;

  @UiThread
  public SubProductCategoryListFragment_ViewBinding(SubProductCategoryListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class.
    target.mSubProductCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.sub_product_category_recycler, "field 'mSubProductCategoryRecycler'", RecyclerView.class);
    target.mFreeSubProductsMessage = Utils.findRequiredViewAsType(source, R.id.free_sub_products_message, "field 'mFreeSubProductsMessage'", TextView.class);
    target.mActionButtonHolder = Utils.findRequiredViewAsType(source, R.id.action_button_holder, "field 'mActionButtonHolder'", FrameLayout.class);
    // Color and strings are read through the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color the same way across platform versions.
    target.mFreeSubProductColor = ContextCompat.getColor(context, R.color.free_sub_products);
    target.mStrThisProductHas = res.getString(R.string.THIS_PRODUCT_HAS);
    target.mStrFree = res.getString(R.string.FREE);
    target.mStrSubProductsInSubcategory = res.getString(R.string.SUBPRODUCTS_IN_SUBCATEGORY);
    target.mStrAnd = res.getString(R.string.AND);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProductCategoryListFragment target = this.target;
    // A repeated unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color and the strings are left in place; only the three view references are released.
    target.mSubProductCategoryRecycler = null;
    target.mFreeSubProductsMessage = null;
    target.mActionButtonHolder = null;
  }
}
