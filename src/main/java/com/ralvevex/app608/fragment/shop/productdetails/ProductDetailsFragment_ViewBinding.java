/*
 * Binds the product details layout to the fields of a ProductDetailsFragment, wires three buttons
 * to its click handlers, and later undoes all of it. The constructor looks up each view by id in
 * the given root, casts it to the field's type and stores it on the fragment. It also keeps the
 * wish-list, chat and share button views here so their listeners can be removed later. unbind must
 * be called once, after construction, and it clears every view field it filled on the fragment and
 * every listener this class set.
 */
package com.ralvevex.app608.fragment.shop.productdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.CircleIndicator;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private ProductDetailsFragment target;

  /**
   * Button views whose click listeners were set in the constructor. They are held here so unbind
   * can still detach the listeners after the fragment's own fields are nulled.
   */
  private View wishListButtonView;
  private View chatButtonView;
  private View shareButtonView;

  @UiThread
  public ProductDetailsFragment_ViewBinding(final ProductDetailsFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type. The quoted text is used only in that message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorsContainer = Utils.findRequiredViewAsType(source, R.id.indicators_container, "field 'mIndicatorsContainer'", FrameLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    target.mOutOfStockHolder = Utils.findRequiredViewAsType(source, R.id.out_of_stock_holder, "field 'mOutOfStockHolder'", ImageView.class);
    target.mProductTitleView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitleView'", TextView.class);
    target.mProductBarcodeView = Utils.findRequiredViewAsType(source, R.id.product_barcode_tv, "field 'mProductBarcodeView'", TextView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPriceView'", TextView.class);
    target.mProductPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPriceView'", TextView.class);
    target.mProductDescriptionView = Utils.findRequiredViewAsType(source, R.id.product_description, "field 'mProductDescriptionView'", TextView.class);
    View view;
    // The wish-list button is first found untyped so the same view can both fill the ImageView
    // field and receive the click listener. The longer description covers both uses in the error
    // text.
    view = Utils.findRequiredView(source, R.id.wish_list_button, "field 'mWishListButton' and method 'onWishListClicked'");
    target.mWishListButton = Utils.castView(view, R.id.wish_list_button, "field 'mWishListButton'", ImageView.class);
    wishListButtonView = view;
    // A debouncing listener drops repeat taps that arrive before the main thread has run again
    // after the first, so one quick double tap calls onWishListClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickListener) {
        target.onWishListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_button, "field 'mChatButton' and method 'onChatClicked'");
    target.mChatButton = Utils.castView(view, R.id.chat_button, "field 'mChatButton'", ImageView.class);
    chatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickListener) {
        target.onChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareClicked'");
    // The share button is stored as a plain View, so no cast step is needed, unlike the other two
    // buttons.
    target.mShareButton = view;
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickListener) {
        target.onShareClicked();
      }
    });
    target.mPickedDimension = Utils.findRequiredViewAsType(source, R.id.picked_dimension, "field 'mPickedDimension'", LinearLayout.class);
    target.mPickedDimensionTitle = Utils.findRequiredViewAsType(source, R.id.picked_dimension_title, "field 'mPickedDimensionTitle'", TextView.class);
    target.mPickedDimensionPrice = Utils.findRequiredViewAsType(source, R.id.picked_dimension_price, "field 'mPickedDimensionPrice'", TextView.class);
    // The dimensions container is looked up without a type and kept as a plain View.
    target.mDimensionsContainer = Utils.findRequiredView(source, R.id.dimensions_container, "field 'mDimensionsContainer'");
    target.mDimensionsSpinner = Utils.findRequiredViewAsType(source, R.id.dimensions_spinner, "field 'mDimensionsSpinner'", Spinner.class);
    target.mSubProductsTitle = Utils.findRequiredViewAsType(source, R.id.sub_products_title, "field 'mSubProductsTitle'", TextView.class);
    target.mSubProductsRecycler = Utils.findRequiredViewAsType(source, R.id.sub_products_recycler, "field 'mSubProductsRecycler'", RecyclerView.class);
    target.mActionButtonHolder = Utils.findRequiredViewAsType(source, R.id.action_button_holder, "field 'mActionButtonHolder'", FrameLayout.class);

    // This is a drawable, not a view. The selected-indicator drawable is loaded from resources
    // through the layout's context, and ContextCompat handles older platform versions.
    target.mSelectedIndicator = ContextCompat.getDrawable(source.getContext(), R.drawable.indicator_white_radius);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsFragment target = this.target;
    // A second unbind call fails here instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorsContainer = null;
    target.mIndicator = null;
    target.mOutOfStockHolder = null;
    target.mProductTitleView = null;
    target.mProductBarcodeView = null;
    target.mDiscountView = null;
    target.mOldPriceView = null;
    target.mProductPriceView = null;
    target.mProductDescriptionView = null;
    target.mWishListButton = null;
    target.mChatButton = null;
    target.mShareButton = null;
    target.mPickedDimension = null;
    target.mPickedDimensionTitle = null;
    target.mPickedDimensionPrice = null;
    target.mDimensionsContainer = null;
    target.mDimensionsSpinner = null;
    target.mSubProductsTitle = null;
    target.mSubProductsRecycler = null;
    target.mActionButtonHolder = null;

    // Listeners are removed through the stored views because the fragment's button fields were
    // cleared just above.
    wishListButtonView.setOnClickListener(null);
    wishListButtonView = null;
    chatButtonView.setOnClickListener(null);
    chatButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
