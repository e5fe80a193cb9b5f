/*
 * Connects SignUpFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id, assigns it
 * to the fragment's field, wraps the click handlers in debouncing listeners and resolves the
 * SIGN_UP string. References to the clicked views are kept so unbind can detach their listeners.
 * unbind clears every view field and listener and may run only once.
 */
package com.ralvevex.app608.fragment.account.signup;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SignUpFragment target;

  private View mainButtonView;
  private View additionalButtonView;
  private View loginWithFacebookView;
  private View loginWithInstagramView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the description
    // string names the field in that error.
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    target.mConfirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit, "field 'mConfirmPasswordEdit'", EditText.class);
    target.mTermsCheckbox = Utils.findRequiredViewAsType(source, R.id.terms_check, "field 'mTermsCheckbox'", AppCompatCheckBox.class);
    target.mShowTerms = Utils.findRequiredViewAsType(source, R.id.show_terms_button, "field 'mShowTerms'", TextView.class);

    View view;
    // The main and additional buttons are both a field and a click target, so one lookup serves
    // both the cast and the listener.
    view = Utils.findRequiredView(source, R.id.main_button, "field 'mMainButton' and method 'onMainButtonClicked'");
    target.mMainButton = Utils.castView(view, R.id.main_button, "field 'mMainButton'", CircularProgressButton.class);
    mainButtonView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onMainButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainButtonClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.additional_button, "field 'mAdditionalButton' and method 'onAdditionalButtonClicked'");
    target.mAdditionalButton = Utils.castView(view, R.id.additional_button, "field 'mAdditionalButton'", TextView.class);
    additionalButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdditionalButtonClicked();
      }
    });

    // Social views have no field; only the view is kept for unbind, and the clicked view is passed
    // on so the fragment can switch on its id.
    view = Utils.findRequiredView(source, R.id.login_with_facebook, "method 'onSocialLoginClicked'");
    loginWithFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialLoginClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.login_with_instagram, "method 'onSocialLoginClicked'");
    loginWithInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialLoginClicked(p0);
      }
    });

    Context context = source.getContext();
    // Resolved from the layout's context to fill the @BindString field mSignUpText.
    target.mSignUpText = context.getResources().getString(R.string.SIGN_UP);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailLayout = null;
    target.mEmailEdit = null;
    target.mPasswordLayout = null;
    target.mPasswordEdit = null;
    target.mConfirmPasswordEdit = null;
    target.mTermsCheckbox = null;
    target.mShowTerms = null;
    target.mMainButton = null;
    target.mAdditionalButton = null;

    // Listeners are removed from the stored views so those views no longer reference the fragment
    // after unbind.
    mainButtonView.setOnClickListener(null);
    mainButtonView = null;
    additionalButtonView.setOnClickListener(null);
    additionalButtonView = null;
    loginWithFacebookView.setOnClickListener(null);
    loginWithFacebookView = null;
    loginWithInstagramView.setOnClickListener(null);
    loginWithInstagramView = null;
  }
}
