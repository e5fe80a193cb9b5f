/*
 * Connects ForgotPasswordFragment's annotated fields and its click method to the views of the
 * inflated layout, and undoes that link on unbind. ButterKnife.bind in the fragment's onCreateView
 * builds this object. The constructor looks up each required view and wires the reset button's
 * click to onForgotPasswordClicked.
 */
package com.ralvevex.app608.fragment.account.forgotpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View forgotPasswordButtonView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    // One lookup serves both the field and the click handler; a missing id throws here rather than
    // failing later.
    View view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'mForgotPasswordButton' and method 'onForgotPasswordClicked'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.forgot_password_button, "field 'mForgotPasswordButton'", CircularProgressButton.class);
    forgotPasswordButtonView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailLayout = null;
    target.mEmailEdit = null;
    target.mForgotPasswordButton = null;

    // Removing the listener keeps the button from calling back into the fragment after unbinding.
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
  }
}
