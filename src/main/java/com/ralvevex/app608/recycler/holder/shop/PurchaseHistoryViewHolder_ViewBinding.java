/*
 * Binds PurchaseHistoryViewHolder to its layout. Four text views are looked up by id and written
 * into the holder, and the root view gets a tap listener and a long-press listener that forward to
 * the holder's handlers. unbind clears those fields and both listeners, and can run only once.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class PurchaseHistoryViewHolder_ViewBinding implements Unbinder {
  private PurchaseHistoryViewHolder target;

  private View rootView;

  @UiThread
  public PurchaseHistoryViewHolder_ViewBinding(final PurchaseHistoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.purchase_date, "field 'mDateView'", TextView.class);
    target.mPurchaseIdTv = Utils.findRequiredViewAsType(source, R.id.purchase_id, "field 'mPurchaseIdTv'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusView'", TextView.class);
    // The root view backs two handler methods, so one lookup serves both listeners. It is kept in
    // rootView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.root, "method 'onPurchaseClicked' and method 'onPurchaseLongClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseClicked();
      }
    });
    // Unlike taps, long presses go through a plain listener with no debouncing. The holder's
    // return value tells the view whether the press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onPurchaseLongClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseHistoryViewHolder target = this.target;
    // Reached on a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateView = null;
    target.mPurchaseIdTv = null;
    target.mPriceView = null;
    target.mStatusView = null;

    rootView.setOnClickListener(null);
    rootView.setOnLongClickListener(null);
    rootView = null;
  }
}
