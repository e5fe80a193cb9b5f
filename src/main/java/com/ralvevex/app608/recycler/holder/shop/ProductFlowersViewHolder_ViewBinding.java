/*
 * Wires a ProductFlowersViewHolder to its item layout. The constructor finds each required child
 * view in source, assigns it to the matching holder field, and registers debounced click listeners
 * on the photo, the wish icon and the add-to-cart button. These listeners call onViewMoreClicked,
 * onWishListClicked and onAddToCartClicked. The three clickable views are also kept in this
 * object's fields so unbind can detach their listeners, and unbind throws IllegalStateException if
 * it is called a second time.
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

public class ProductFlowersViewHolder_ViewBinding implements Unbinder {
  private ProductFlowersViewHolder target;

  private View view2131755592;

  private View view2131755528;

  private View view2131755520;

  @UiThread
  public ProductFlowersViewHolder_ViewBinding(final ProductFlowersViewHolder target, View source) {
    this.target = target;

    View view;
    // The photo is both a holder field and a click target, so it is looked up once and cast, and
    // the same View is kept in view2131755520 for unbind.
    view = Utils.findRequiredView(source, R.id.product_photo, "field 'mProductPhotoView' and method 'onViewMoreClicked'");
    target.mProductPhotoView = Utils.castView(view, R.id.product_photo, "field 'mProductPhotoView'", ImageView.class);
    view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMoreClicked();
      }
    });
    // The display-only views are found and typed in one step; a missing or wrongly typed view
    // makes these calls fail during construction.
    target.mOutOfStockHolder = Utils.findRequiredViewAsType(source, R.id.out_of_stock_holder, "field 'mOutOfStockHolder'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mStartsFromLabel = Utils.findRequiredViewAsType(source, R.id.starts_from_label, "field 'mStartsFromLabel'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPriceView'", TextView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wish_list, "field 'mWishListView' and method 'onWishListClicked'");
    target.mWishListView = Utils.castView(view, R.id.wish_list, "field 'mWishListView'", ImageView.class);
    view2131755528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishListClicked();
      }
    });
    // Add-to-cart is bound as a TextView here, matching the field type in
    // ProductFlowersViewHolder.
    view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'mAddToCartView' and method 'onAddToCartClicked'");
    target.mAddToCartView = Utils.castView(view, R.id.add_to_cart, "field 'mAddToCartView'", TextView.class);
    view2131755592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFlowersViewHolder target = this.target;
    // this.target is nulled before the fields are cleared, so a repeated unbind reaches the
    // exception above instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPhotoView = null;
    target.mOutOfStockHolder = null;
    target.mProductName = null;
    target.mStartsFromLabel = null;
    target.mPriceView = null;
    target.mOldPriceView = null;
    target.mDiscountView = null;
    target.mWishListView = null;
    target.mAddToCartView = null;

    // Detaching the three listeners releases the target reference that each anonymous listener
    // captured.
    view2131755520.setOnClickListener(null);
    view2131755520 = null;
    view2131755528.setOnClickListener(null);
    view2131755528 = null;
    view2131755592.setOnClickListener(null);
    view2131755592 = null;
  }
}
