/*
 * Runs the login screen: validated email and password fields, a progress button that starts the
 * login request, links to sign up and password reset, and Facebook or Instagram sign-in behind a
 * terms-of-use consent dialog. A valid click hides the keyboard, starts the button's progress
 * state and passes the credentials to LoginPresenter, which answers through onLoginSuccess or
 * onLoginError. Both answers defer their follow-up through a shared PendingUIExecutor so the
 * button's morph finishes first. Navigation goes through the parent fragment's controller, and the
 * host activity's menu controller supplies network access, colors and app config.
 */
package com.ralvevex.app608.fragment.account.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.account.LoginNavigationController;
import com.ralvevex.app608.fragment.account.OnLoginCompletedListener;
import com.ralvevex.app608.model.about.TermsOfUse;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.MeasureUtils;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.PrivacyPolicyHelper;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.validation.BaseValidator;
import com.ralvevex.app608.util.validation.EmailValidator;
import com.ralvevex.app608.util.validation.PasswordValidator;
import com.ralvevex.app608.util.validation.ValidationHelper;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class LoginFragment extends BaseFragment implements LoginContract.View {

    public static final String TAG = LoginFragment.class.getSimpleName();

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.forget_password)
    TextView mForgetPasswordButton;
    @BindView(R.id.main_button)
    CircularProgressButton mMainButton;
    @BindView(R.id.additional_button)
    TextView mAdditionalButton;

    /**
     * The binding fills this from resources, and it becomes the main button's idle text.
     */
    @BindString(R.string.LOGIN)
    String mLoginText;

    private LoginContract.Presenter mPresenter;
    private MenuController mMenuController;
    /**
     * Set only by newInstance, and onLoginSuccess calls it, so the fragment needs to be created
     * through that factory.
     */
    private OnLoginCompletedListener mOnLoginCompletedListener;
    // Waits for the button morphing animation to finish
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);

    private LoginNavigationController mLoginNavigationController;

    private BaseValidator mValidationHelper;
    /**
     * Kept as an AppCompatActivity for its support fragment manager, which the privacy text helper
     * receives.
     */
    private AppCompatActivity mActivity;
    /**
     * Holds the latest social-login consent dialog so onPause can dismiss it; each social click
     * replaces it.
     */
    private AlertDialog mPrivacyDialog;

    public static LoginFragment newInstance(OnLoginCompletedListener listener) {
        final LoginFragment fragment = new LoginFragment();
        // The listener is kept only in this field, not in the argument bundle.
        fragment.mOnLoginCompletedListener = listener;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The direct cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        // Sign up, password reset, social login and nothing else here navigate through this
        // controller, looked up on the parent fragment.
        mLoginNavigationController = CastHelper.castFragment(getParentFragment(), LoginNavigationController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        final View root = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(final View root, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // Built here, after onAttach has set the menu controller that supplies the presenter's
        // request manager.
        mPresenter = new LoginPresenter(this, mMenuController);

        // Both the email and the password validator have to pass before a login request is sent.
        mValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mEmailLayout, mEmailEdit))
                .add(new PasswordValidator(mPasswordLayout, mPasswordEdit));

        // Sets the button labels, using the LOGIN string bound from resources, before the buttons
        // are styled.
        initSignInLoginButtons();

        mMainButton.setIndeterminateProgressMode(true);
        mMainButton.setFilledStyle(mMenuController.getBrandColor());

        // The text links take the same brand color as the filled main button.
        mAdditionalButton.setTextColor(mMenuController.getBrandColor());
        mForgetPasswordButton.setTextColor(mMenuController.getBrandColor());
        Utils.setInputTextLayoutGrey(mEmailEdit, mPasswordEdit);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        SoftKeyboardUtils.hideKeyboard(getActivity());

        // A consent dialog that is still open when the fragment pauses is dismissed rather than
        // left on screen.
        if (mPrivacyDialog != null && mPrivacyDialog.isShowing()) {
            mPrivacyDialog.dismiss();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    private void initSignInLoginButtons() {
        mMainButton.setIdleText(mLoginText);
        mAdditionalButton.setText(R.string.SIGN_UP);
        // OR-ing keeps the existing paint flags and adds only the underline.
        mAdditionalButton.setPaintFlags(mAdditionalButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void login() {
        Logger.v(TAG, "login");

        // The keyboard is hidden before the request so it does not cover the button's progress
        // state.
        SoftKeyboardUtils.hideKeyboard(getActivity());

        final String email = mEmailEdit.getText().toString();
        final String password = mPasswordEdit.getText().toString();
        // Progress starts before the call, so the button shows work while the presenter waits for
        // the server.
        mMainButton.setProgressStart();
        mPresenter.requestLogin(email, password);
    }

    @OnClick(R.id.forget_password)
    public void onForgetPasswordClicked() {
        Logger.v(TAG, "onForgetPasswordClicked");
        // Only navigates; any email already typed is not passed on to the reset screen.
        mLoginNavigationController.goForgetPassword();
    }

    @OnClick(R.id.main_button)
    public void onMainButtonClicked() {
        Logger.v(TAG, "onMainButtonClicked");

        // Failing validation returns before the keyboard is hidden or progress starts.
        if (!mValidationHelper.isValid()) {
            return;
        }

        login();
    }

    @OnClick(R.id.additional_button)
    public void onAdditionalButtonClicked() {
        Logger.v(TAG, "onAdditionalButtonClicked");
        mLoginNavigationController.goSignIn();
    }

    /**
     * Both social buttons share this handler, and the clicked view is kept final so the dialog's
     * positive button can tell them apart.
     */
    @OnClick({R.id.login_with_facebook, R.id.login_with_instagram})
    public void onSocialLoginClicked(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        TextView messageText = new TextView(getContext());
        // The padding of 20 dp is converted to pixels for the current screen and applied to all
        // four sides.
        int padding = MeasureUtils.dp2px(getResources(), 20);
        messageText.setPadding(padding, padding, padding, padding);
        builder.setView(messageText);
        builder.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The network is chosen when Agree is pressed, not when the social button is
                // clicked, so nothing starts unless the user accepts; an id matching neither case
                // does nothing.
                switch (view.getId()) {
                    case R.id.login_with_facebook:
                        // 0 = Facebook
                        mLoginNavigationController.goSocialLogin(0);
                        break;
                    case R.id.login_with_instagram:
                        // 1 = Instagram
                        mLoginNavigationController.goSocialLogin(1);
                        break;
                }
            }
        });
        // Cancel does nothing beyond the dialog's own dismissal, so no social login starts.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });
        // The dialog is created before its message is filled; the TextView is already its content
        // view, so text set below still shows.
        mPrivacyDialog = builder.create();

        // The consent text comes from the app config's terms of use, passed with the brand and
        // terms colors, the support fragment manager and the navigation controller.
        TermsOfUse termsOfUse = mMenuController.appConfigStorage().termsOfUse();
        PrivacyPolicyHelper.setPrivacySpannable(messageText,
                mActivity.getSupportFragmentManager(),
                mMenuController.getBrandColor(),
                ContextCompat.getColor(getContext(), R.color.business_terms_text_color),
                termsOfUse.getFileName(),
                termsOfUse.getText(),
                mMenuController.getNavigationController());

        mPrivacyDialog.show();
    }

    @Override
    public void onLoginSuccess() {
        Logger.v(TAG, "onLoginSuccess");
        // The success state is set at once, and the completion listener waits in the executor for
        // the morph to finish.
        mMainButton.setProgressSuccess();
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mOnLoginCompletedListener.onLoginCompleted();
            }
        });
    }

    @Override
    public void onLoginError(@StringRes final Integer errorId, final String errorMsg) {
        Logger.v(TAG, "onLoginError");
        // Both the error state and the error toast are deferred to the executor.
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mMainButton.setProgressError();
                ErrorHelper.showToast(getContext(), errorId, errorMsg);
            }
        });
    }
}
