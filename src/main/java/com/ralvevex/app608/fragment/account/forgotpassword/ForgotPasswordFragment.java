/*
 * Shows one email field and a progress button that asks the server to reset a password. A click is
 * first checked by the email validator, and only then does the button enter its progress state and
 * the presenter send the request. The presenter answers through onForgotRequestSuccess or
 * onForgotRequestError, and both defer their follow-up through a shared PendingUIExecutor so the
 * button's morph can finish first. The host activity's menu controller supplies the presenter's
 * network access and the brand color, while the parent fragment's navigation controller handles
 * the return to login.
 */
package com.ralvevex.app608.fragment.account.forgotpassword;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.account.LoginNavigationController;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.util.validation.BaseValidator;
import com.ralvevex.app608.util.validation.EmailValidator;
import com.ralvevex.app608.util.validation.ValidationHelper;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

public class ForgotPasswordFragment extends BaseFragment implements ForgotPasswordContract.View {

    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    @BindView(R.id.email_layout)
    TextInputLayout mEmailLayout;
    @BindView(R.id.email_edit)
    EditText mEmailEdit;
    @BindView(R.id.forgot_password_button)
    CircularProgressButton mForgotPasswordButton;

    /**
     * Created in onViewCreated, so it is null before the view exists; getPresenter hands it to the
     * base fragment.
     */
    private ForgotPasswordContract.Presenter mPresenter;
    private MenuController mMenuController;

    // Waits for the button morphing animation to finish
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);

    private LoginNavigationController mLoginNavigationController;
    
    /**
     * Holds only the email check, and isValid gates each click on the reset button.
     */
    private BaseValidator mValidationHelper;

    /**
     * Attaches an empty argument bundle because the fragment takes no parameters.
     */
    public static ForgotPasswordFragment newInstance() {
        final ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // Runs before onViewCreated, which reads this controller to build the presenter and to get
        // the brand color.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        // Back navigation and the return after success both go through this controller, looked up
        // on the parent fragment.
        mLoginNavigationController = CastHelper.castFragment(getParentFragment(), LoginNavigationController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        final View root = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Fills the @BindView fields from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // The presenter is rebuilt each time the view is created, after onAttach has set the menu
        // controller it needs.
        mPresenter = new ForgotPasswordPresenter(this, mMenuController);
        
        mValidationHelper = new ValidationHelper()
                .add(new EmailValidator(mEmailLayout, mEmailEdit));

        mForgotPasswordButton.setIndeterminateProgressMode(true);
        // The button takes the host's brand color before any click can start progress.
        mForgotPasswordButton.setFilledStyle(mMenuController.getBrandColor());

        Utils.setInputTextLayoutGrey(mEmailEdit);

        // The root view must be focusable and hold focus to receive key events; otherwise the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed and sent to the login screen instead of reaching the activity;
                // other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mLoginNavigationController.goLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.v(TAG, "onPause");

        // Closes the soft keyboard so it does not stay open over the next screen after the
        // fragment pauses.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.forgot_password_button)
    public void onForgotPasswordClicked() {
        Logger.v(TAG, "onForgotPasswordClicked");
        
        // Invalid input stops here, before the button starts its progress state or any request is
        // sent.
        if (!mValidationHelper.isValid()) {
            return;
        }

        // Progress starts before the call, so the button shows work while the presenter waits for
        // the server.
        mForgotPasswordButton.setProgressStart();

        final String email = mEmailEdit.getText().toString();
        mPresenter.requestForgotPassword(email);
    }

    @Override
    public void onForgotRequestSuccess() {
        Logger.v(TAG, "onForgotRequestSuccess");
        // The success state is set at once; the toast and the navigation back to login wait in the
        // executor until the morph finishes.
        mForgotPasswordButton.setProgressSuccess();
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                ShowToastHelper.show(getContext(), R.string.WE_SEND_YOU_NEW_PASSWORD, ToastType.SUCCESS);
                mLoginNavigationController.goLogin();
            }
        });
    }

    @Override
    public void onForgotRequestError(final Integer errorId, final String errorMsg) {
        Logger.v(TAG, "onForgotRequestError");
        // Unlike success, both the error state and the error toast are deferred to the executor.
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mForgotPasswordButton.setProgressError();
                // ErrorHelper gets both the string resource id and the server message passed on by
                // the presenter.
                ErrorHelper.showToast(getContext(), errorId, errorMsg);
            }
        });
    }
}
