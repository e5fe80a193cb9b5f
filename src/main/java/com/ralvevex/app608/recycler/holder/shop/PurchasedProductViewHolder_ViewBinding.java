/*
 * Binds PurchasedProductViewHolder to its layout by looking up ten views by id, checking each
 * one's type and writing it into the matching holder field. No listeners are attached, so unbind
 * only clears the fields and refuses to run a second time.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class PurchasedProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private PurchasedProductViewHolder target;

  @UiThread
  public PurchasedProductViewHolder_ViewBinding(PurchasedProductViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message. A layout mismatch therefore fails when the holder is built, not
    // when bind first writes to the view.
    target.mProductTitleView = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'mProductTitleView'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'mProductPriceTv'", TextView.class);
    target.mProductOldPriceView = Utils.findRequiredViewAsType(source, R.id.product_old_price_tv, "field 'mProductOldPriceView'", TextView.class);
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.product_image_iv, "field 'mProductImageView'", ImageView.class);
    target.mProductDimensTv = Utils.findRequiredViewAsType(source, R.id.product_dimens_tv, "field 'mProductDimensTv'", TextView.class);
    target.mProductQuantityTv = Utils.findRequiredViewAsType(source, R.id.product_quantity_tv, "field 'mProductQuantityTv'", TextView.class);
    target.mProductTotalTv = Utils.findRequiredViewAsType(source, R.id.product_total_tv, "field 'mProductTotalTv'", TextView.class);
    target.mProductOldTotalView = Utils.findRequiredViewAsType(source, R.id.product_old_total_tv, "field 'mProductOldTotalView'", TextView.class);
    target.mProductDimensLayout = Utils.findRequiredViewAsType(source, R.id.product_dimens_layout, "field 'mProductDimensLayout'", LinearLayout.class);
    // The nested list is bound like any other view. Its adapter and layout manager are set later,
    // in the holder's bind.
    target.mSubProductsRecycler = Utils.findRequiredViewAsType(source, R.id.sub_products_recycler, "field 'mSubProductsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedProductViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references into the view tree.
    target.mProductTitleView = null;
    target.mProductPriceTv = null;
    target.mProductOldPriceView = null;
    target.mProductImageView = null;
    target.mProductDimensTv = null;
    target.mProductQuantityTv = null;
    target.mProductTotalTv = null;
    target.mProductOldTotalView = null;
    target.mProductDimensLayout = null;
    target.mSubProductsRecycler = null;
  }
}
