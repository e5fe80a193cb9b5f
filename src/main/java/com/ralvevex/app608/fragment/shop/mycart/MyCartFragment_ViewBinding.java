/*
 * Binds the cart screen's recycler, total-price text and checkout button to a MyCartFragment, and
 * routes checkout clicks to onCheckoutClicked. The checkout view is also kept in a field of its
 * own so that unbind can remove its listener. unbind clears all three fragment fields, clears the
 * target, and throws if it is called a second time.
 */
package com.ralvevex.app608.fragment.shop.mycart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class MyCartFragment_ViewBinding implements Unbinder {
  private MyCartFragment target;

  /**
   * Held only so unbind can detach the checkout click listener.
   */
  private View view2131755436;

  @UiThread
  public MyCartFragment_ViewBinding(final MyCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_cart_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkout, "field 'mCheckout' and method 'onCheckoutClicked'");
    target.mCheckout = Utils.castView(view, R.id.checkout, "field 'mCheckout'", TextView.class);
    view2131755436 = view;
    // The debouncing listener keeps a quick double tap from requesting the finalize step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartFragment target = this.target;
    // A null target means unbind already ran, so clearing again is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTotalPriceView = null;
    target.mCheckout = null;

    // The anonymous listener captures the fragment, so removing it drops that reference along with
    // the view.
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
  }
}
