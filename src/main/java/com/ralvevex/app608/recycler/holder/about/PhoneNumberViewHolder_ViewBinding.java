/*
 * Wires PhoneNumberViewHolder's annotated members to views under a source view. It looks up the
 * phone text view and attaches a debouncing click listener to the phone view that calls
 * onPhoneClicked. unbind undoes both steps and may run only once.
 */
package com.ralvevex.app608.recycler.holder.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class PhoneNumberViewHolder_ViewBinding implements Unbinder {
  private PhoneNumberViewHolder target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View phoneView;

  @UiThread
  public PhoneNumberViewHolder_ViewBinding(final PhoneNumberViewHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent from source or the view is
    // not a TextView.
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'mPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "method 'onPhoneClicked'");
    phoneView = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards a click to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberViewHolder target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneText = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
