/*
 * Connects LoginFragment's annotated fields, its LOGIN string and its click methods to the views
 * of the inflated layout, and undoes that link on unbind. ButterKnife.bind in onCreateView builds
 * this object. The constructor looks up each required view, stores it in the fragment's field
 * where one exists and attaches a debouncing click listener. The Facebook and Instagram buttons
 * have no field, only a listener that passes the clicked view to onSocialLoginClicked. Each view
 * that has a listener is kept here so unbind can detach it.
 */
package com.ralvevex.app608.fragment.account.login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private LoginFragment target;

  private View forgetPasswordView;

  private View mainButtonView;

  private View additionalButtonView;

  /**
   * Kept only so unbind can remove its listener, because the fragment has no field for this view.
   */
  private View facebookView;

  private View instagramView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    // A missing view with this id throws here, with the field and method named in the message.
    View view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPasswordButton' and method 'onForgetPasswordClicked'");
    target.mForgetPasswordButton = Utils.castView(view, R.id.forget_password, "field 'mForgetPasswordButton'", TextView.class);
    forgetPasswordView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClicked();
      }
    });
    // The same local is reused for each view, while the named fields keep each view for unbind.
    view = Utils.findRequiredView(source, R.id.main_button, "field 'mMainButton' and method 'onMainButtonClicked'");
    target.mMainButton = Utils.castView(view, R.id.main_button, "field 'mMainButton'", CircularProgressButton.class);
    mainButtonView = view;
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
    view = Utils.findRequiredView(source, R.id.login_with_facebook, "method 'onSocialLoginClicked'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the fragment can read its id and choose the network.
        target.onSocialLoginClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_instagram, "method 'onSocialLoginClicked'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocialLoginClicked(p0);
      }
    });

    // The string is read once, at bind time, from the layout's context.
    Context context = source.getContext();
    target.mLoginText = context.getResources().getString(R.string.LOGIN);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbinding; mLoginText is
    // left as it is.
    target.mEmailLayout = null;
    target.mEmailEdit = null;
    target.mPasswordLayout = null;
    target.mPasswordEdit = null;
    target.mForgetPasswordButton = null;
    target.mMainButton = null;
    target.mAdditionalButton = null;

    // Each stored view loses its listener, the social buttons included, so none can call the
    // unbound fragment.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    mainButtonView.setOnClickListener(null);
    mainButtonView = null;
    additionalButtonView.setOnClickListener(null);
    additionalButtonView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
  }
}
