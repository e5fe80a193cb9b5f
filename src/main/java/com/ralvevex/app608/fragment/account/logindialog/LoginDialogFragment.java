/*
 * Shows a login dialog built from one inflated layout that holds three flipper pages: sign up, log
 * in and forgot password. Each submit first validates its page's fields, then forwards the action
 * to a LoginDialogFragmentPresenter. Submit buttons enter a progress state when a request starts,
 * and the presenter's callbacks move them to success or error, with follow-up work queued on one
 * PendingUIExecutor. Facebook login closes the dialog and puts a WebSocialLoginFragment into the
 * activity's fragment container. When that fragment reports completion, the dialog restores
 * whatever the container held when the dialog was created, or a news feed if it held nothing.
 */
package com.ralvevex.app608.fragment.account.logindialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.account.OnLoginCompletedListener;
import com.ralvevex.app608.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app608.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.app608.fragment.feed.newsfeed.NewsFeedFragment;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorButtonHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.util.validation.BaseValidator;
import com.ralvevex.app608.util.validation.ConfirmPasswordValidator;
import com.ralvevex.app608.util.validation.EmailValidator;
import com.ralvevex.app608.util.validation.PasswordValidator;
import com.ralvevex.app608.util.validation.ValidationHelper;
import com.ralvevex.app608.view.AnimatedDialogFragment;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class LoginDialogFragment extends AnimatedDialogFragment implements LoginDialogContact.View,
        OnLoginCompletedListener {

    public static final String TAG = PersonalInfoSetterDialogFragment.class.getSimpleName();

    /**
     * These are indices passed to setDisplayedChild, so they must match the order of the flipper's
     * children in dialog_fragment_login.
     */
    public static final int SIGN_UP_CHILD = 0;
    public static final int LOGIN_CHILD = 1;
    public static final int FORGOT_PASSWORD_CHILD = 2;

    @BindView(R.id.dialog_login_view_flipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.login_button)
    CircularProgressButton mLoginButton;
    @BindView(R.id.login_facebook_button)
    Button mLoginFacebookButton;
    @BindView(R.id.remind_later_btn)
    TextView mRemindLater;
    @BindView(R.id.go_to_sign_up_btn)
    TextView mGoToSignUp;

    @BindView(R.id.sign_up_email_layout)
    TextInputLayout mSignUpEmailLayout;
    @BindView(R.id.sign_up_email_edit)
    EditText mSignUpEmailEdit;
    @BindView(R.id.sign_up_password_layout)
    TextInputLayout mSignUpPasswordLayout;
    @BindView(R.id.sign_up_password_edit)
    EditText mSignUpPasswordEdit;
    @BindView(R.id.confirm_password_layout)
    TextInputLayout mConfirmPasswordLayout;
    @BindView(R.id.confirm_password_edit)
    EditText mConfirmPasswordEt;
    @BindView(R.id.sign_up_button)
    CircularProgressButton mSignUpButton;
    @BindView(R.id.sign_up_facebook_button)
    Button mSignUpFacebookButton;
    @BindView(R.id.sign_up_remind_later_btn)
    TextView mSignUpRemindLater;
    @BindView(R.id.go_to_login_btn)
    TextView mGoToLogin;

    @BindView(R.id.forgot_password_tv)
    TextView mForgotPassword;
    @BindView(R.id.forgot_email_layout)
    TextInputLayout mForgotPasswordLayout;
    @BindView(R.id.forgot_email_edit)
    TextInputEditText mForgotPasswordEt;
    @BindView(R.id.forgot_password_button)
    CircularProgressButton mForgotPasswordBtn;
    @BindView(R.id.go_to_login_from_forgot_btn)
    TextView mGoToLoginFromForgotTv;

    /**
     * Holds the dialog returned by onCreateDialog; every path that closes the dialog calls cancel
     * on this object.
     */
    private AlertDialog mAlertDialog;
    private LoginDialogContact.Presenter mPresenter;
    /**
     * There is one validator group per page. Login checks email and password, sign up also checks
     * the confirmation against the sign-up password, and forgot password checks only the email.
     */
    private BaseValidator mLoginValidationHelper;
    private BaseValidator mSignUpValidationHelper;
    private BaseValidator mEmailValidationHelper;
    private BaseContract mBaseContract;
    /**
     * Holds whatever sat in fragment_container when the dialog was created. It may be null, and
     * backToPreviousFragment handles that case.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    /**
     * All four result callbacks share this one executor, so their delayed UI work goes through the
     * same instance.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);

    public static LoginDialogFragment newInstance() {
        Bundle args = new Bundle();
        LoginDialogFragment fragment = new LoginDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment lifecycle calls onAttach before onCreateDialog, which needs mBaseContract
        // for the presenter, the brand colour and the fragment setup.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_login, null);
        // Binding must come first, because the validators and button setup below wrap the
        // @BindView fields.
        ButterKnife.bind(this, root);

        mPresenter = new LoginDialogFragmentPresenter(this, mBaseContract);
        mLoginValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mEmailLayout, mEmailEdit))
                .add(new PasswordValidator(mPasswordLayout, mPasswordEdit));
        mSignUpValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mSignUpEmailLayout, mSignUpEmailEdit))
                .add(new PasswordValidator(mSignUpPasswordLayout, mSignUpPasswordEdit))
                .add(new ConfirmPasswordValidator(mConfirmPasswordLayout, mSignUpPasswordEdit, mConfirmPasswordEt));

        mEmailValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mForgotPasswordLayout, mForgotPasswordEt));

        mFragmentManager = getFragmentManager();
        // The fragment is captured only once, here, so later changes to the container are not seen
        // by backToPreviousFragment.
        mCurrentFragment = mFragmentManager.findFragmentById(R.id.fragment_container);

        setupButtons(mBaseContract.getBrandColor());
        setupViewFlipper();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(root);
        mAlertDialog = builder.create();
        // Android accepts window feature requests only before content is added, so the title is
        // removed here, before the dialog is shown.
        mAlertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mAlertDialog;
    }

    private void setupButtons(int brandColor) {
        ColorButtonHelper.setColorCircularButtons(brandColor, mForgotPasswordBtn, mLoginButton, mSignUpButton);
        ColorButtonHelper.setColorSimpleButton(brandColor, mLoginFacebookButton, mSignUpFacebookButton);
        mLoginFacebookButton.setTextColor(brandColor);
        mSignUpFacebookButton.setTextColor(brandColor);
    }

    private void setupViewFlipper() {
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    @OnClick(R.id.login_button)
    public void onLoginButtonClicked() {
        // When validation fails, nothing is sent and the button keeps its normal state.
        if (mLoginValidationHelper.isValid()) {
            mLoginButton.setProgressStart();
            login();
        }
    }

    @OnClick({R.id.remind_later_btn, R.id.sign_up_remind_later_btn})
    public void onRemindLaterClicked() {
        mAlertDialog.cancel();
    }

    @OnClick(R.id.sign_up_button)
    public void onSignUpButtonClicked() {
        if (mSignUpValidationHelper.isValid()) {
            mSignUpButton.setProgressStart();
            registerUser();
        }
    }

    @OnClick(R.id.forgot_password_tv)
    public void onGoToForgotPasswordClicked() {
        mViewFlipper.setDisplayedChild(FORGOT_PASSWORD_CHILD);
    }

    @OnClick(R.id.forgot_password_button)
    public void onForgotPasswordClicked() {
        Logger.v(TAG, "onForgotPasswordClicked");
        if (mEmailValidationHelper.isValid()) {
            mForgotPasswordBtn.setProgressStart();
            String email = mForgotPasswordEt.getText().toString();
            // The email is read only after validation passes, so the presenter never receives a
            // value the email validator rejected.
            mPresenter.requestForgotPassword(email);
        }
    }

    @OnClick({R.id.go_to_login_btn, R.id.go_to_login_from_forgot_btn})
    public void onGoToLoginButtonClicked() {
        mViewFlipper.setDisplayedChild(LOGIN_CHILD);
    }

    @OnClick(R.id.go_to_sign_up_btn)
    public void onGoToSignUpButtonClicked() {
        mViewFlipper.setDisplayedChild(SIGN_UP_CHILD);
    }

    @OnClick({R.id.login_facebook_button, R.id.sign_up_facebook_button})
    public void onLoginFacebookButtonClicked() {
        loginViaFacebook();
    }

    private void registerUser() {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        String email = mSignUpEmailEdit.getText().toString();
        String password = mSignUpPasswordEdit.getText().toString();
        // The device id is ANDROID_ID from Settings.Secure, read when the user submits.
        String deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        mPresenter.registerUser(email, password, deviceId);
    }

    private void loginViaFacebook() {
        // The dialog passes itself as the listener, so onLoginCompleted runs when the social login
        // finishes.
        WebSocialLoginFragment webSocialLoginFragment = WebSocialLoginFragment.newInstance(this);
        setToolbarTitle(R.string.LOGIN);
        // goToFragment cancels the dialog before swapping the container, so the web login replaces
        // the dialog instead of showing beneath it.
        goToFragment(webSocialLoginFragment);
        webSocialLoginFragment.loadSocialLogin(0);
    }

    private void setToolbarTitle(@StringRes int titleId) {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        getActivity().setTitle(titleId);
    }

    private void login() {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        String email = mEmailEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        mPresenter.requestLogin(email, password);
    }

    private void goToFragment(Fragment fragment) {
        mAlertDialog.cancel();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // replace removes whatever currently occupies fragment_container before adding the new
        // fragment.
        ft.replace(R.id.fragment_container, fragment, fragment.getTag()).commit();
    }

    @Override
    public void onLoginSuccess() {
        // Both submit buttons are set because this one callback serves login and sign up alike.
        // The dialog itself closes only when the executor runs the pending task.
        mLoginButton.setProgressSuccess();
        mSignUpButton.setProgressSuccess();
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mAlertDialog.cancel();
            }

        });
    }

    @Override
    public void onLoginError(@StringRes final Integer errorId, final String errorMsg) {
        // Unlike on success, the error state is applied inside the queued task, so the buttons
        // keep their progress look until the executor runs it.
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mLoginButton.setProgressError();
                mSignUpButton.setProgressError();
                ErrorHelper.showToast(getContext(), errorId, errorMsg);
            }
        });
    }

    @Override
    public void onForgotRequestSuccess() {
        mForgotPasswordBtn.setProgressSuccess();
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                ShowToastHelper.show(getContext(), R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS);
                // After a successful reset request, the user is sent back to the login page.
                mViewFlipper.setDisplayedChild(LOGIN_CHILD);
            }
        });
    }

    @Override
    public void onForgotRequestError(final Integer errorId, final String errorMsg) {
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mForgotPasswordBtn.setProgressError();
                ErrorHelper.showToast(getContext(), errorId, errorMsg);
            }
        });
    }

    @Override
    public void onLoginCompleted() {
        // Closes the dialog and then puts back the content that was shown before the social login
        // started.
        mAlertDialog.cancel();
        backToPreviousFragment();
    }

    private void backToPreviousFragment() {
        if (mCurrentFragment != null) {
            goToFragment(mCurrentFragment);
        } else {
            // This fallback is used when the container was empty at dialog creation, and it
            // creates a fresh news feed.
            goToFragment(NewsFeedFragment.newInstance());
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the presenter to the base class; it stays null until onCreateDialog has run.
        return mPresenter;
    }
}
