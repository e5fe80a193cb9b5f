/*
 * Connects ShoppingDialogFragment to its inflated content: it finds the three buttons by id,
 * stores them in the fragment's fields and attaches a click listener that calls the matching
 * handler. Each found view is also kept in view2131755260, view2131755261 or view2131755262 so
 * unbind can detach its listener. unbind reverses everything once, clearing the fragment's fields
 * and the listeners.
 */
package com.ralvevex.app608.fragment.shop.subproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ShoppingDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ShoppingDialogFragment target;

  private View view2131755260;

  private View view2131755261;

  private View view2131755262;

  @UiThread
  public ShoppingDialogFragment_ViewBinding(final ShoppingDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the content, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn' and method 'onContinueShoppingClicked'");
    // castView throws if the found view is not a Button.
    target.mContinueShoppingBtn = Utils.castView(view, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn'", Button.class);
    view2131755260 = view;
    // DebouncingOnClickListener drops further clicks arriving in quick succession, so one tap
    // cannot post the same event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueShoppingClicked();
      }
    });
    // Each button repeats the same steps: find it, assign the field, remember the view and set its
    // listener.
    view = Utils.findRequiredView(source, R.id.chose_additional_product_btn, "field 'mChoseAdditionalProductBtn' and method 'onChoseAdditionalShoppingClicked'");
    target.mChoseAdditionalProductBtn = Utils.castView(view, R.id.chose_additional_product_btn, "field 'mChoseAdditionalProductBtn'", Button.class);
    view2131755261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoseAdditionalShoppingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_cart_btn, "field 'mGoToCartBtn' and method 'onGoToCartClicked'");
    target.mGoToCartBtn = Utils.castView(view, R.id.go_to_cart_btn, "field 'mGoToCartBtn'", Button.class);
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToCartClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingDialogFragment target = this.target;
    // A second call to unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this binding no longer references the fragment.
    this.target = null;

    target.mContinueShoppingBtn = null;
    target.mChoseAdditionalProductBtn = null;
    target.mGoToCartBtn = null;

    // Listeners are removed so the buttons no longer call back into the fragment after unbinding.
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
    view2131755261.setOnClickListener(null);
    view2131755261 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
