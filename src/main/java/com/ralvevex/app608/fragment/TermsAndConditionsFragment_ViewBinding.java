/*
 * Binds the mTermsText field of a TermsAndConditionsFragment to a given view hierarchy and clears
 * it again on unbind.
 */
package com.ralvevex.app608.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class TermsAndConditionsFragment_ViewBinding implements Unbinder {
  private TermsAndConditionsFragment target;

  @UiThread
  public TermsAndConditionsFragment_ViewBinding(TermsAndConditionsFragment target, View source) {
    this.target = target;

    // Looks up terms_text as a TextView and fails if it is absent or of another type.
    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.terms_text, "field 'mTermsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndConditionsFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTermsText = null;
  }
}
