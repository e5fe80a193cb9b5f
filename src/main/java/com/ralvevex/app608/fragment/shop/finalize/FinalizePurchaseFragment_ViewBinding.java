/*
 * Binds the purchase-finalizing screen's views to the fields of a FinalizePurchaseFragment and
 * wires two click handlers, one for applying a coupon and one for confirming, then undoes all of
 * it in unbind. The constructor looks up each view by id in the source view and assigns it
 * straight into the fragment's fields. The two clickable views are also kept in fields of their
 * own, so unbind can later detach their listeners. The target reference serves as the bound flag:
 * unbind clears it, so a second unbind call throws.
 */
package com.ralvevex.app608.fragment.shop.finalize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.AddressContainer;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class FinalizePurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private FinalizePurchaseFragment target;

  /**
   * Kept only so unbind can remove the coupon-apply click listener.
   */
  private View view2131755404;

  /**
   * Kept only so unbind can remove the confirm-button click listener.
   */
  private View view2131755414;

  @UiThread
  public FinalizePurchaseFragment_ViewBinding(final FinalizePurchaseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure's message.
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'mTotalPriceView'", TextView.class);
    target.mShippingPriceView = Utils.findRequiredViewAsType(source, R.id.shipping_count_tv, "field 'mShippingPriceView'", TextView.class);
    target.mSubTotalOldPriceView = Utils.findRequiredViewAsType(source, R.id.subtotal_old_price, "field 'mSubTotalOldPriceView'", TextView.class);
    target.mSubTotalPriceView = Utils.findRequiredViewAsType(source, R.id.subtotal_price, "field 'mSubTotalPriceView'", TextView.class);
    target.mCouponEdit = Utils.findRequiredViewAsType(source, R.id.coupon_edit, "field 'mCouponEdit'", EditText.class);
    // The coupon-apply view is fetched once as a plain View so that the same instance can be cast
    // into the field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.coupon_apply, "field 'mCouponApplyView' and method 'onCouponApplyClicked'");
    target.mCouponApplyView = Utils.castView(view, R.id.coupon_apply, "field 'mCouponApplyView'", ImageView.class);
    view2131755404 = view;
    // The debouncing listener suppresses rapid repeated taps, so onCouponApplyClicked is not fired
    // several times by one quick burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponApplyClicked();
      }
    });
    target.mDeliveryOptionsContainer = Utils.findRequiredView(source, R.id.delivery_options_container, "field 'mDeliveryOptionsContainer'");
    target.mDeliveryProvidersSpinner = Utils.findRequiredViewAsType(source, R.id.delivery_providers, "field 'mDeliveryProvidersSpinner'", Spinner.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", AddressContainer.class);
    target.mPurchaseProductsRecycler = Utils.findRequiredViewAsType(source, R.id.purchase_products_recycler, "field 'mPurchaseProductsRecycler'", RecyclerView.class);
    target.mCreditCardRadio = Utils.findRequiredViewAsType(source, R.id.radio_credit_card, "field 'mCreditCardRadio'", AppCompatRadioButton.class);
    target.mCashRadio = Utils.findRequiredViewAsType(source, R.id.radio_cash, "field 'mCashRadio'", AppCompatRadioButton.class);
    target.mPurchaseCommentView = Utils.findRequiredViewAsType(source, R.id.purchase_comment, "field 'mPurchaseCommentView'", EditText.class);
    // Same pattern as the coupon view: a single lookup serves both the field and the click wiring
    // to onAddPaymentInfoClicked.
    view = Utils.findRequiredView(source, R.id.confirm_purchase_button, "field 'mConfirmButton' and method 'onAddPaymentInfoClicked'");
    target.mConfirmButton = Utils.castView(view, R.id.confirm_purchase_button, "field 'mConfirmButton'", CircularProgressButton.class);
    view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPaymentInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalizePurchaseFragment target = this.target;
    // Reading target into a local first lets this check reject a repeated unbind before anything
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views once the layout is no
    // longer in use.
    target.mTotalPriceView = null;
    target.mShippingPriceView = null;
    target.mSubTotalOldPriceView = null;
    target.mSubTotalPriceView = null;
    target.mCouponEdit = null;
    target.mCouponApplyView = null;
    target.mDeliveryOptionsContainer = null;
    target.mDeliveryProvidersSpinner = null;
    target.mAddressContainer = null;
    target.mPurchaseProductsRecycler = null;
    target.mCreditCardRadio = null;
    target.mCashRadio = null;
    target.mPurchaseCommentView = null;
    target.mConfirmButton = null;

    // The listeners capture the target, so detaching them also removes their hold on the fragment.
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
  }
}
