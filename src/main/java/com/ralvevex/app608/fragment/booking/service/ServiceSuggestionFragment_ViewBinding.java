/*
 * Connects a ServiceSuggestionFragment to its inflated layout. It sets the three text fields and
 * routes the Yes and No buttons to onYesClicked and onNoClicked. unbind reverses all of this, and
 * a bound instance can be unbound only once.
 */
package com.ralvevex.app608.fragment.booking.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ServiceSuggestionFragment_ViewBinding implements Unbinder {
  private ServiceSuggestionFragment target;

  /**
   * The buttons are kept so unbind can remove their click listeners, which keeps them from holding
   * on to the fragment.
   */
  private View view2131755339;

  private View view2131755340;

  @UiThread
  public ServiceSuggestionFragment_ViewBinding(final ServiceSuggestionFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the view ID is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.mServiceNameView = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceNameView'", TextView.class);
    target.mDurationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDurationView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_yes, "method 'onYesClicked'");
    view2131755339 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the previous one
    // has been dispatched, which limits double taps on Yes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_no, "method 'onNoClicked'");
    view2131755340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSuggestionFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceNameView = null;
    target.mDurationView = null;
    target.mPriceView = null;

    view2131755339.setOnClickListener(null);
    view2131755339 = null;
    view2131755340.setOnClickListener(null);
    view2131755340 = null;
  }
}
