/*
 * Binds a ProductFashionViewHolder to the views of one list item. The constructor looks up each
 * required child view of source, stores it in the holder's fields, and attaches debounced click
 * listeners that call the holder's onWishListClicked and onProductClicked. The two clickable views
 * are also kept in this object's fields so that unbind can detach their listeners later. unbind
 * clears the holder's view fields and both listeners, and a second call throws
 * IllegalStateException.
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

public class ProductFashionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is set to null in unbind, which marks the bindings as cleared.
   */
  private ProductFashionViewHolder target;

  private View view2131755528;

  private View view2131755593;

  @UiThread
  public ProductFashionViewHolder_ViewBinding(final ProductFashionViewHolder target, View source) {
    this.target = target;

    View view;
    target.mProductPhotoView = Utils.findRequiredViewAsType(source, R.id.product_photo, "field 'mProductPhotoView'", ImageView.class);
    target.mOutOfStockHolder = Utils.findRequiredViewAsType(source, R.id.out_of_stock_holder, "field 'mOutOfStockHolder'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mTitleView'", TextView.class);
    target.mStartsFromLabel = Utils.findRequiredViewAsType(source, R.id.starts_from_label, "field 'mStartsFromLabel'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountView'", TextView.class);
    // The wish icon is both a holder field and a click target, so it is found once as a plain View
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.wish_list, "field 'mWishListView' and method 'onWishListClicked'");
    target.mWishListView = Utils.castView(view, R.id.wish_list, "field 'mWishListView'", ImageView.class);
    view2131755528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishListClicked();
      }
    });
    // product_root is only a click target and fills no holder field, so unbind only removes its
    // listener.
    view = Utils.findRequiredView(source, R.id.product_root, "method 'onProductClicked'");
    view2131755593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFashionViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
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

    // Removing the listeners drops each anonymous listener's captured reference to target, so
    // these views no longer keep the holder reachable.
    view2131755528.setOnClickListener(null);
    view2131755528 = null;
    view2131755593.setOnClickListener(null);
    view2131755593 = null;
  }
}
