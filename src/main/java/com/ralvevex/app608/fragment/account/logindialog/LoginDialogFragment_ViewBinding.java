/*
 * Binds the login dialog fragment's views and click handlers with ButterKnife. The constructor
 * looks up each view by id in the inflated source view, casts it to its widget type and stores it
 * in the fragment's fields. For clickable views it also attaches a DebouncingOnClickListener that
 * forwards the click to a fragment method, and keeps the view here so the listener can be detached
 * later. unbind reverses all of this and works once per binding: a second call throws
 * IllegalStateException. The constructor runs on the UI thread, and every id below must exist in
 * the source layout.
 */
package com.ralvevex.app608.fragment.account.logindialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

/**
 * The target field also marks whether the binding is live: it is non-null from construction until
 * unbind, and unbind uses it to reject a second call.
 */
public class LoginDialogFragment_ViewBinding implements Unbinder {
  private LoginDialogFragment target;

  /**
   * These references exist only so unbind can remove the click listeners; the fragment fields
   * cannot be used for that because unbind nulls them first.
   */
  private View loginButtonView;
  private View loginFacebookButtonView;
  private View goToSignUpView;
  private View signUpButtonView;
  private View signUpFacebookButtonView;
  private View goToLoginView;
  private View remindLaterView;
  private View forgotPasswordView;
  private View signUpRemindLaterView;
  private View goToLoginFromForgotView;
  private View forgotPasswordButtonView;

  @UiThread
  public LoginDialogFragment_ViewBinding(final LoginDialogFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing or the view has a
    // different type; the quoted text names the field in that error message.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.dialog_login_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
    target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'", EditText.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    // Clickable views are fetched untyped, then cast, so the same View instance receives the
    // listener, fills the fragment field and is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onLoginButtonClicked'");
    target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", CircularProgressButton.class);
    loginButtonView = view;
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled, so a quick double tap calls onLoginButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook_button, "field 'mLoginFacebookButton' and method 'onLoginFacebookButtonClicked'");
    target.mLoginFacebookButton = Utils.castView(view, R.id.login_facebook_button, "field 'mLoginFacebookButton'", Button.class);
    loginFacebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginFacebookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_sign_up_btn, "field 'mGoToSignUp' and method 'onGoToSignUpButtonClicked'");
    target.mGoToSignUp = Utils.castView(view, R.id.go_to_sign_up_btn, "field 'mGoToSignUp'", TextView.class);
    goToSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSignUpButtonClicked();
      }
    });
    target.mSignUpEmailLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_email_layout, "field 'mSignUpEmailLayout'", TextInputLayout.class);
    target.mSignUpEmailEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_email_edit, "field 'mSignUpEmailEdit'", EditText.class);
    target.mSignUpPasswordLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_password_layout, "field 'mSignUpPasswordLayout'", TextInputLayout.class);
    target.mSignUpPasswordEdit = Utils.findRequiredViewAsType(source, R.id.sign_up_password_edit, "field 'mSignUpPasswordEdit'", EditText.class);
    target.mConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'mConfirmPasswordLayout'", TextInputLayout.class);
    target.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit, "field 'mConfirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_up_button, "field 'mSignUpButton' and method 'onSignUpButtonClicked'");
    target.mSignUpButton = Utils.castView(view, R.id.sign_up_button, "field 'mSignUpButton'", CircularProgressButton.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClicked();
      }
    });
    // The sign-up screen's Facebook button calls the same handler as the login Facebook button, so
    // both screens share one Facebook flow.
    view = Utils.findRequiredView(source, R.id.sign_up_facebook_button, "field 'mSignUpFacebookButton' and method 'onLoginFacebookButtonClicked'");
    target.mSignUpFacebookButton = Utils.castView(view, R.id.sign_up_facebook_button, "field 'mSignUpFacebookButton'", Button.class);
    signUpFacebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginFacebookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_login_btn, "field 'mGoToLogin' and method 'onGoToLoginButtonClicked'");
    target.mGoToLogin = Utils.castView(view, R.id.go_to_login_btn, "field 'mGoToLogin'", TextView.class);
    goToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_later_btn, "field 'mRemindLater' and method 'onRemindLaterClicked'");
    target.mRemindLater = Utils.castView(view, R.id.remind_later_btn, "field 'mRemindLater'", TextView.class);
    remindLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindLaterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "field 'mForgotPassword' and method 'onGoToForgotPasswordClicked'");
    target.mForgotPassword = Utils.castView(view, R.id.forgot_password_tv, "field 'mForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToForgotPasswordClicked();
      }
    });
    // This remind-later button on the sign-up screen shares onRemindLaterClicked with the login
    // screen's button.
    view = Utils.findRequiredView(source, R.id.sign_up_remind_later_btn, "field 'mSignUpRemindLater' and method 'onRemindLaterClicked'");
    target.mSignUpRemindLater = Utils.castView(view, R.id.sign_up_remind_later_btn, "field 'mSignUpRemindLater'", TextView.class);
    signUpRemindLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindLaterClicked();
      }
    });
    target.mForgotPasswordLayout = Utils.findRequiredViewAsType(source, R.id.forgot_email_layout, "field 'mForgotPasswordLayout'", TextInputLayout.class);
    // The forgot-password input is bound as TextInputEditText, unlike the other inputs, so its
    // layout view must be of that type or the lookup fails.
    target.mForgotPasswordEt = Utils.findRequiredViewAsType(source, R.id.forgot_email_edit, "field 'mForgotPasswordEt'", TextInputEditText.class);
    // Returning to login from the forgot-password screen reuses onGoToLoginButtonClicked, the same
    // handler as the button on the sign-up screen.
    view = Utils.findRequiredView(source, R.id.go_to_login_from_forgot_btn, "field 'mGoToLoginFromForgotTv' and method 'onGoToLoginButtonClicked'");
    target.mGoToLoginFromForgotTv = Utils.castView(view, R.id.go_to_login_from_forgot_btn, "field 'mGoToLoginFromForgotTv'", TextView.class);
    goToLoginFromForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToLoginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "field 'mForgotPasswordBtn' and method 'onForgotPasswordClicked'");
    target.mForgotPasswordBtn = Utils.castView(view, R.id.forgot_password_button, "field 'mForgotPasswordBtn'", CircularProgressButton.class);
    forgotPasswordButtonView = view;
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
    LoginDialogFragment target = this.target;
    // Guards against unbinding twice; the fragment fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the work below, so any later call hits the guard even if a step
    // below throws.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be released while the
    // fragment instance lives on.
    target.mViewFlipper = null;
    target.mEmailLayout = null;
    target.mEmailEdit = null;
    target.mPasswordLayout = null;
    target.mPasswordEdit = null;
    target.mLoginButton = null;
    target.mLoginFacebookButton = null;
    target.mGoToSignUp = null;
    target.mSignUpEmailLayout = null;
    target.mSignUpEmailEdit = null;
    target.mSignUpPasswordLayout = null;
    target.mSignUpPasswordEdit = null;
    target.mConfirmPasswordLayout = null;
    target.mConfirmPasswordEt = null;
    target.mSignUpButton = null;
    target.mSignUpFacebookButton = null;
    target.mGoToLogin = null;
    target.mRemindLater = null;
    target.mForgotPassword = null;
    target.mSignUpRemindLater = null;
    target.mForgotPasswordLayout = null;
    target.mForgotPasswordEt = null;
    target.mGoToLoginFromForgotTv = null;
    target.mForgotPasswordBtn = null;

    // Each anonymous listener captures the fragment, so it is detached here. Otherwise a view that
    // outlives the binding would keep the fragment reachable and could still call its handlers.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginFacebookButtonView.setOnClickListener(null);
    loginFacebookButtonView = null;
    goToSignUpView.setOnClickListener(null);
    goToSignUpView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    signUpFacebookButtonView.setOnClickListener(null);
    signUpFacebookButtonView = null;
    goToLoginView.setOnClickListener(null);
    goToLoginView = null;
    remindLaterView.setOnClickListener(null);
    remindLaterView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpRemindLaterView.setOnClickListener(null);
    signUpRemindLaterView = null;
    goToLoginFromForgotView.setOnClickListener(null);
    goToLoginFromForgotView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
  }
}
