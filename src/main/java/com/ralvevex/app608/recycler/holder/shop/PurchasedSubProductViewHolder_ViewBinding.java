/*
 * Binds PurchasedSubProductViewHolder to its layout. Seven views are looked up by id, type-checked
 * and written into the holder, and the FREE_SELECTED string is read from the layout's resources
 * into the holder. unbind clears only the view fields and can run just once.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class PurchasedSubProductViewHolder_ViewBinding implements Unbinder {
  private PurchasedSubProductViewHolder target;

  @UiThread
  public PurchasedSubProductViewHolder_ViewBinding(PurchasedSubProductViewHolder target, View source) {
    this.target = target;

    target.mProductTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_product_name_tv, "field 'mProductTitleTv'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.sub_product_price_tv, "field 'mProductPriceTv'", TextView.class);
    target.mProductDescriptionTv = Utils.findRequiredViewAsType(source, R.id.sub_product_description_tv, "field 'mProductDescriptionTv'", TextView.class);
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.sub_product_image_iv, "field 'mProductImageView'", ImageView.class);
    target.mProductFreeCountTv = Utils.findRequiredViewAsType(source, R.id.sub_product_free_count_tv, "field 'mProductFreeCountTv'", TextView.class);
    target.mProductQuantityTv = Utils.findRequiredViewAsType(source, R.id.sub_product_quantity_tv, "field 'mProductQuantityTv'", TextView.class);
    target.mProductTotalTv = Utils.findRequiredViewAsType(source, R.id.sub_product_total_tv, "field 'mProductTotalTv'", TextView.class);
    // The string comes from the source view's context, so it follows that context's configuration,
    // such as its locale.
    Context context = source.getContext();
    // Read without format arguments, so this is the resource text as written.
    target.mStrFree = context.getResources().getString(R.string.FREE_SELECTED);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedSubProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mStrFree is left as it is, because it holds a string rather than a view.
    target.mProductTitleTv = null;
    target.mProductPriceTv = null;
    target.mProductDescriptionTv = null;
    target.mProductImageView = null;
    target.mProductFreeCountTv = null;
    target.mProductQuantityTv = null;
    target.mProductTotalTv = null;
  }
}
