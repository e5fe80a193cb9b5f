/*
 * Shows the sign-up form, validates it, and hands the email, password and device id to a presenter
 * that reports back through the two view callbacks. Dependencies arrive in lifecycle order: the
 * activity (as AppCompatActivity and MenuController) in onAttach, the parent fragment's navigation
 * controller in onCreate, bound views in onCreateView, and the presenter, validators and brand
 * styling in onViewCreated. The main button shows progress while a request runs, and its final
 * state is set from the callbacks, which route their follow-up work through a shared
 * PendingUIExecutor. The login link and social buttons delegate to the navigation controller.
 */
package com.ralvevex.app608.fragment.account.signup;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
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
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.PrivacyPolicyHelper;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.stylefactory.CheckboxStyleFactory;
import com.ralvevex.app608.util.validation.BaseValidator;
import com.ralvevex.app608.util.validation.ConfirmPasswordValidator;
import com.ralvevex.app608.util.validation.EmailValidator;
import com.ralvevex.app608.util.validation.PasswordValidator;
import com.ralvevex.app608.util.validation.TermsValidator;
import com.ralvevex.app608.util.validation.ValidationHelper;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class SignUpFragment extends BaseFragment implements SignUpContract.View {

    public static final String TAG = SignUpFragment.class.getSimpleName();

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.password_edit)
    EditText mPasswordEdit;
    @BindView(R.id.confirm_password_edit)
    EditText mConfirmPasswordEdit;
    @BindView(R.id.terms_check)
    AppCompatCheckBox mTermsCheckbox;
    @BindView(R.id.show_terms_button)
    TextView mShowTerms;

    @BindView(R.id.main_button)
    CircularProgressButton mMainButton;
    @BindView(R.id.additional_button)
    TextView mAdditionalButton;

    @BindString(R.string.SIGN_UP)
    String mSignUpText;

    private TermsValidator mTermsValidator;
    private BaseValidator mValidationHelper;
    private AppCompatActivity mActivity;
    private LoginNavigationController mLoginNavigationController;

    private OnLoginCompletedListener mOnLoginCompletedListener;

    private SignUpContract.Presenter mPresenter;
    /**
     * Shared by both result callbacks; each hands its follow-up work to runPending instead of
     * running it directly.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);
    private MenuController mMenuController;

    /**
     * Stores the listener in a field rather than in the arguments Bundle, so the listener set here
     * is what onRegisterSuccess later calls; a fragment created with plain new has it null.
     */
    public static SignUpFragment newInstance(OnLoginCompletedListener onLoginCompletedListener) {
        SignUpFragment fragment = new SignUpFragment();
        fragment.mOnLoginCompletedListener = onLoginCompletedListener;

        Bundle args = new Bundle();
        // don't put objects which can't be serialized by system here
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The cast throws ClassCastException if the host is not an AppCompatActivity; its support
        // fragment manager is used in onViewCreated for the terms link.
        mActivity = (AppCompatActivity) activity;
        // MenuController supplies brand color, configuration storage, navigation, and the
        // presenter's request and account managers, so it must be set before onViewCreated runs.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        // Looked up on the parent fragment, not the activity, so this fragment must be hosted
        // inside a fragment that provides login navigation.
        mLoginNavigationController = CastHelper.castFragment(getParentFragment(), LoginNavigationController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");

        View root = inflater.inflate(R.layout.fragment_signup, container, false);
        // Fills every @BindView field and mSignUpText from the inflated root; nothing may touch
        // those fields before this call.
        ButterKnife.bind(this, root);

        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.v(TAG, "onViewCreated");
        // A presenter is created for each new view, once the MenuController from onAttach is
        // available.
        mPresenter = new SignUpPresenter(this, mMenuController);

        // Kept separately because the social buttons check only the terms checkbox, while the main
        // button runs it as the last step of the full chain.
        mTermsValidator = new TermsValidator(mTermsCheckbox);
        // Validators are added in the order email, password, confirm password, terms; the confirm
        // validator receives the password layout and both password fields.
        mValidationHelper = new ValidationHelper().add(new EmailValidator(mEmailLayout, mEmailEdit))
                                                  .add(new PasswordValidator(mPasswordLayout, mPasswordEdit))
                                                  .add(new ConfirmPasswordValidator(mPasswordLayout, mPasswordEdit, mConfirmPasswordEdit))
                                                  .add(mTermsValidator);

        initSignInLoginButtons();

        mMainButton.setIndeterminateProgressMode(true);
        mMainButton.setFilledStyle(mMenuController.getBrandColor());
        mAdditionalButton.setTextColor(mMenuController.getBrandColor());

        Utils.setInputTextLayoutGrey(mEmailEdit, mPasswordEdit, mConfirmPasswordEdit);

        mTermsCheckbox.setSupportButtonTintList(CheckboxStyleFactory.getColorful(mMenuController.getBrandColor()));
        // Terms file name and text come from app configuration and feed the spannable link built
        // below, highlighted in brand color over a fixed terms text color.
        TermsOfUse termsOfUse = mMenuController.appConfigStorage().termsOfUse();
        final int privacyHighlightColor = mMenuController.getBrandColor();
        PrivacyPolicyHelper.setPrivacySpannable(mShowTerms, mActivity.getSupportFragmentManager(), privacyHighlightColor,
                ContextCompat.getColor(getContext(), R.color.business_terms_text_color), termsOfUse.getFileName(), termsOfUse.getText(),
                mMenuController.getNavigationController());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Hides the soft keyboard whenever the fragment leaves the foreground.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    private void initSignInLoginButtons() {
        mMainButton.setIdleText(mSignUpText);

        mAdditionalButton.setText(R.string.LOGIN);
        mAdditionalButton.setPaintFlags(mAdditionalButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.main_button)
    public void onMainButtonClicked() {
        Logger.v(TAG, "onMainButtonClicked");

        // Registration starts only when the combined validator reports valid; otherwise nothing is
        // sent and the button is left idle.
        if (mValidationHelper.isValid()) {
            registerUser();
        }
    }

    @OnClick(R.id.additional_button)
    public void onAdditionalButtonClicked() {
        Logger.v(TAG, "onAdditionalButtonClicked");

        mLoginNavigationController.goLogin();
    }

    @OnClick({R.id.login_with_facebook, R.id.login_with_instagram})
    public void onSocialLoginClicked(View view) {
        // Social login is gated on the terms checkbox alone, ignoring the email and password
        // fields. The first social view maps to index 0 and the second to index 1; any other id
        // falls through without navigating.
        if (mTermsValidator.isValid()) {
            switch (view.getId()) {
                case R.id.login_with_facebook:
                    mLoginNavigationController.goSocialLogin(0);
                    break;
                case R.id.login_with_instagram:
                    mLoginNavigationController.goSocialLogin(1);
                    break;
            }
        }
    }

    private void registerUser() {
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // Text is read as typed, without trimming; the device id is the platform's
        // Settings.Secure.ANDROID_ID value.
        String email = mEmailEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();
        String deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Progress starts before the request is issued, so the button is already in its
        // indeterminate state when any callback arrives.
        mMainButton.setProgressStart();
        mPresenter.registerUser(email, password, deviceId);
    }

    @Override
    public void onRegisterSuccess() {
        Logger.v(TAG, "onRegisterSuccess");
        // The success state is shown at once, while the listener call waits in the executor; the
        // listener is the one passed to newInstance.
        mMainButton.setProgressSuccess();

        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mOnLoginCompletedListener.onLoginCompleted();
            }
        });
    }

    @Override
    public void onRegisterError(final Integer errorId, final String errorMsg) {
        Logger.v(TAG, "onRegisterError");
        // Unlike success, both the error state and the toast are deferred through the executor;
        // the toast gets the error id and message exactly as the presenter passed them.
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                SignUpFragment.this.mMainButton.setProgressError();
                ErrorHelper.showToast(SignUpFragment.this.getContext(), errorId, errorMsg);
            }
        });
    }
}
