/*
 * Connects a ProductViewHolder to its inflated layout. The constructor looks up each view by id,
 * stores it in the holder's fields, and attaches click listeners that forward to the holder's
 * handlers; unbind reverses all of it. The photo, wish-list and add-to-cart views are both fields
 * and click targets, so one lookup feeds both. Every view that got a listener is also kept here,
 * so unbind can detach its listener after the holder's fields are cleared. unbind may run only
 * once per binding.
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

public class ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Null afterwards marks the binding as spent.
   */
  private ProductViewHolder target;

  private View productPhotoView;

  private View wishListView;

  private View addToCartView;

  private View startsFromLabelView;

  @UiThread
  public ProductViewHolder_ViewBinding(final ProductViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.product_photo, "field 'mProductPhotoView' and method 'onDescriptionClicked'");
    // castView fails if the view is not an ImageView, so a change of view type in the layout
    // surfaces here rather than later in the holder.
    target.mProductPhotoView = Utils.castView(view, R.id.product_photo, "field 'mProductPhotoView'", ImageView.class);
    productPhotoView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap leads
    // to a single onDescriptionClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionClicked();
      }
    });
    target.mOutOfStockHolder = Utils.findRequiredViewAsType(source, R.id.out_of_stock_holder, "field 'mOutOfStockHolder'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mTitleView'", TextView.class);
    // This label is bound as a field here and looked up again further down, where it only gets a
    // click listener.
    target.mStartsFromLabel = Utils.findRequiredViewAsType(source, R.id.starts_from_label, "field 'mStartsFromLabel'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wish_list, "field 'mWishListView' and method 'onWishListClicked'");
    target.mWishListView = Utils.castView(view, R.id.wish_list, "field 'mWishListView'", ImageView.class);
    wishListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_cart, "field 'mAddToCartView' and method 'onAddToCartClicked'");
    target.mAddToCartView = Utils.castView(view, R.id.add_to_cart, "field 'mAddToCartView'", ImageView.class);
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked();
      }
    });
    // Both the starts-from label and the photo call onDescriptionClicked, so tapping either one
    // has the same effect.
    view = Utils.findRequiredView(source, R.id.starts_from_label, "method 'onDescriptionClicked'");
    startsFromLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewHolder target = this.target;
    // A second unbind call lands here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPhotoView = null;
    target.mOutOfStockHolder = null;
    target.mTitleView = null;
    target.mStartsFromLabel = null;
    target.mPriceView = null;
    target.mOldPrice = null;
    target.mDiscountView = null;
    target.mWishListView = null;
    target.mAddToCartView = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the holder.
    productPhotoView.setOnClickListener(null);
    productPhotoView = null;
    wishListView.setOnClickListener(null);
    wishListView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    startsFromLabelView.setOnClickListener(null);
    startsFromLabelView = null;
  }
}
