/*
 * Holds the login, sign-up, forgot-password and social-login screens as child fragments of one
 * container and switches between them in place. onCreate builds all four once. It hands the
 * completion listener it was given to every screen except forgot-password. Each go method hides
 * whichever of the other screens are added and shows its target, adding it to R.id.login_fragment
 * on the first visit, so each screen keeps its instance and view while hidden. onViewCreated opens
 * sign-up or login from the screen code in the arguments.
 */
package com.ralvevex.app608.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.fragment.account.forgotpassword.ForgotPasswordFragment;
import com.ralvevex.app608.fragment.account.login.LoginFragment;
import com.ralvevex.app608.fragment.account.signup.SignUpFragment;
import com.ralvevex.app608.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.SoftKeyboardUtils;

public class UserLoginFragment extends Fragment implements LoginNavigationController {

    public static final String TAG = UserLoginFragment.class.getSimpleName();

    private static final String SCREEN_TO_SHOW_EXTRA = "SCREEN_TO_SHOW_EXTRA";

    private LoginFragment mLoginFragment;
    private SignUpFragment mSignInFragment;
    private ForgotPasswordFragment mForgotPasswordFragment;
    private WebSocialLoginFragment mWebSocialLoginFragment;

    /**
     * Held only in this field, not in the arguments, so an instance the framework rebuilds from
     * its arguments starts with null here and passes null on to the child screens.
     */
    private OnLoginCompletedListener mOnLoginCompletedListener;

    public static UserLoginFragment newInstance(int screenToShow, OnLoginCompletedListener onLoginCompletedListener) {
        UserLoginFragment fragment = new UserLoginFragment();
        fragment.mOnLoginCompletedListener = onLoginCompletedListener;
        Bundle args = new Bundle();
        args.putInt(SCREEN_TO_SHOW_EXTRA, screenToShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        // onCreate must run before any go method, since they dereference these fields; the same
        // instances are reused on every switch rather than recreated.
        mLoginFragment = LoginFragment.newInstance(mOnLoginCompletedListener);
        mSignInFragment = SignUpFragment.newInstance(mOnLoginCompletedListener);
        mForgotPasswordFragment = ForgotPasswordFragment.newInstance();
        mWebSocialLoginFragment = WebSocialLoginFragment.newInstance(mOnLoginCompletedListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_user_login, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // Runs whenever the view is created; a missing code means login, and SHOW_EDIT_PROFILE or
        // SHOW_MY_SETTINGS also land on the login form.
        switch (getArguments().getInt(SCREEN_TO_SHOW_EXTRA, MyAccountFragment.SHOW_LOGIN)) {
            case MyAccountFragment.SHOW_SIGN_IN:
                goSignIn();
                break;
            default:
                goLogin();
                break;
        }
    }

    @Override
    public void goLogin() {
        Logger.v(TAG, "goLogin");
        // Every go method uses getActivity, so it must be called while this fragment is attached,
        // or getActivity returns null and the call throws.
        SoftKeyboardUtils.hideKeyboard(getActivity());
        getActivity().setTitle(R.string.LOGIN);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // isAdded tells whether the child is already in the manager; adding it a second time would
        // throw, so only the first visit adds and later visits show.
        if (mLoginFragment.isAdded()) {
            ft.show(mLoginFragment);
        } else {
            ft.add(R.id.login_fragment, mLoginFragment, LoginFragment.TAG);
        }
        // Only added children are hidden; a screen never visited has nothing to hide.
        if (mSignInFragment.isAdded()) {
            ft.hide(mSignInFragment);
        }
        if (mForgotPasswordFragment.isAdded()) {
            ft.hide(mForgotPasswordFragment);
        }
        if (mWebSocialLoginFragment.isAdded()) {
            ft.hide(mWebSocialLoginFragment);
        }
        // commit only schedules the transaction; the switch happens when the child manager runs
        // it.
        ft.commit();
    }

    @Override
    public void goSignIn() {
        Logger.v(TAG, "goSignIn");
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // Sign-up uses the same container and the same show-or-add pattern as goLogin, with its
        // own title.
        getActivity().setTitle(R.string.SIGN_UP);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mLoginFragment.isAdded()) {
            ft.hide(mLoginFragment);
        }
        if (mSignInFragment.isAdded()) {
            ft.show(mSignInFragment);
        } else {
            ft.add(R.id.login_fragment, mSignInFragment, SignUpFragment.TAG);
        }
        if (mForgotPasswordFragment.isAdded()) {
            ft.hide(mForgotPasswordFragment);
        }
        if (mWebSocialLoginFragment.isAdded()) {
            ft.hide(mWebSocialLoginFragment);
        }
        ft.commit();
    }

    @Override
    public void goForgetPassword() {
        Logger.v(TAG, "goForgetPassword");
        SoftKeyboardUtils.hideKeyboard(getActivity());
        getActivity().setTitle(R.string.FORGET_PASSWORD);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mLoginFragment.isAdded()) {
            ft.hide(mLoginFragment);
        }
        if (mSignInFragment.isAdded()) {
            ft.hide(mSignInFragment);
        }
        if (mForgotPasswordFragment.isAdded()) {
            ft.show(mForgotPasswordFragment);
        } else {
            ft.add(R.id.login_fragment, mForgotPasswordFragment, ForgotPasswordFragment.TAG);
        }
        if (mWebSocialLoginFragment.isAdded()) {
            ft.hide(mWebSocialLoginFragment);
        }
        ft.commit();
    }

    @Override
    public void goSocialLogin(int socialType) {
        Logger.v(TAG, "goSocialLogin");
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // The social screen reuses the login title.
        getActivity().setTitle(R.string.LOGIN);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mLoginFragment.isAdded()) {
            ft.hide(mLoginFragment);
        }
        if (mSignInFragment.isAdded()) {
            ft.hide(mSignInFragment);
        }
        if (mForgotPasswordFragment.isAdded()) {
            ft.hide(mForgotPasswordFragment);
        }
        if (mWebSocialLoginFragment.isAdded()) {
            ft.show(mWebSocialLoginFragment);
        } else {
            ft.add(R.id.login_fragment, mWebSocialLoginFragment, WebSocialLoginFragment.TAG);
        }
        ft.commit();
        // Called right after commit, which has only scheduled the transaction, so on the first
        // visit loadSocialLogin reaches the fragment before it has been added; socialType is
        // passed through unchanged.
        mWebSocialLoginFragment.loadSocialLogin(socialType);
    }
}
