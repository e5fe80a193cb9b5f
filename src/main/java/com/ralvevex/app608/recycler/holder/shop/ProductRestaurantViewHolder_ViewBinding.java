/*
 * Connects a ProductRestaurantViewHolder to its item layout. The constructor resolves every
 * required child view from source into the holder's fields and attaches debounced click listeners:
 * the photo and view_more_info both call onViewMoreClicked, and add-to-cart calls
 * onAddToCartClicked. Each clickable view is also kept here so unbind can remove its listener.
 * unbind nulls the holder's fields and listeners once and throws IllegalStateException on any
 * later call.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ProductRestaurantViewHolder_ViewBinding implements Unbinder {
  private ProductRestaurantViewHolder target;

  private View view2131755592;

  private View view2131755520;

  private View view2131755595;

  @UiThread
  public ProductRestaurantViewHolder_ViewBinding(final ProductRestaurantViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The photo is found once and then cast, because it is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.product_photo, "field 'mProductPhotoView' and method 'onViewMoreClicked'");
    target.mProductPhotoView = Utils.castView(view, R.id.product_photo, "field 'mProductPhotoView'", ImageView.class);
    view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreClicked();
      }
    });
    // Display-only views are looked up and type-checked together, so a layout missing any of them
    // fails at construction, not later in bind.
    target.mOutOfStockHolder = Utils.findRequiredViewAsType(source, R.id.out_of_stock_holder, "field 'mOutOfStockHolder'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mStartsFromLabel = Utils.findRequiredViewAsType(source, R.id.starts_from_label, "field 'mStartsFromLabel'", TextView.class);
    target.mProductDescription = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'mProductDescription'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPriceView'", TextView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'mAddToCartView' and method 'onAddToCartClicked'");
    target.mAddToCartView = Utils.castView(view, R.id.add_to_cart, "field 'mAddToCartView'", TextView.class);
    view2131755592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked();
      }
    });
    // view_more_info sets no holder field; it only routes clicks to the same onViewMoreClicked as
    // the photo.
    view = Utils.findRequiredView(source, R.id.view_more_info, "method 'onViewMoreClicked'");
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRestaurantViewHolder target = this.target;
    // target is the only record of whether the bindings are live, so a null value here means
    // unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPhotoView = null;
    target.mOutOfStockHolder = null;
    target.mProductName = null;
    target.mStartsFromLabel = null;
    target.mProductDescription = null;
    target.mPriceView = null;
    target.mOldPriceView = null;
    target.mDiscountView = null;
    target.mAddToCartView = null;

    // Clearing the listeners also drops the captured target reference in each anonymous listener,
    // so these views stop holding the holder.
    view2131755520.setOnClickListener(null);
    view2131755520 = null;
    view2131755592.setOnClickListener(null);
    view2131755592 = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
  }
}
