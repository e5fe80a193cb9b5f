/*
 * Hosts the account login flow as a child fragment and decides where to go once login finishes. A
 * factory method stores the requested screen code in the arguments. Once per instance, onStart
 * reads the code back and puts a UserLoginFragment into the child container, with this fragment as
 * its completion listener. When onLoginCompleted fires, the saved code picks the next step. This
 * fragment is popped off the activity back stack, and then edit profile or settings is opened
 * through the menu controller; login and sign-in only pop.
 */
package com.ralvevex.app608.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;

public class MyAccountFragment extends Fragment implements OnDrawerOptionEnabled, OnLoginCompletedListener {

    public static final String TAG = MyAccountFragment.class.getSimpleName();

    /**
     * Screen codes shared with UserLoginFragment: SHOW_SIGN_IN opens its sign-up form and every
     * other code opens its login form, while SHOW_EDIT_PROFILE and SHOW_MY_SETTINGS also choose
     * the screen opened after login.
     */
    public static final int SHOW_LOGIN = 0;
    public static final int SHOW_SIGN_IN = 1;
    public static final int SHOW_EDIT_PROFILE = 2;
    public static final int SHOW_MY_SETTINGS = 3;

    /**
     * Argument key for the screen code; UserLoginFragment uses the same string, but in its own
     * Bundle.
     */
    private static final String SCREEN_TO_SHOW_EXTRA = "SCREEN_TO_SHOW_EXTRA";

    private AppCompatActivity mActivity;
    private MenuController mMenuController;

    private int mScreenToShow;

    /**
     * Set after the first showUserLogin call and not written to saved instance state, so a new
     * instance starts false again.
     */
    private boolean mLoginShown;

    public static MyAccountFragment newLoginInstance() {
        return newInstance(SHOW_LOGIN);
    }

    public static MyAccountFragment newSignInInstance() {
        return newInstance(SHOW_SIGN_IN);
    }

    public static MyAccountFragment newEditProfileInstance() {
        return newInstance(SHOW_EDIT_PROFILE);
    }

    public static MyAccountFragment newMySettingsInstance() {
        return newInstance(SHOW_MY_SETTINGS);
    }

    /**
     * The Integer is unboxed by putInt, so a null argument would throw; the public factories pass
     * only the constants above.
     */
    private static MyAccountFragment newInstance(Integer screenToShow) {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle args = new Bundle();
        args.putInt(SCREEN_TO_SHOW_EXTRA, screenToShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the host deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The cast throws ClassCastException if the host is not an AppCompatActivity; mActivity
        // supplies the support fragment manager that popFragment uses.
        mActivity = (AppCompatActivity) activity;
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_my_account, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.v(TAG, "onStart");
        // A missing argument falls back to SHOW_MY_SETTINGS, so after login the user goes to
        // settings.
        mScreenToShow = getArguments().getInt(SCREEN_TO_SHOW_EXTRA, SHOW_MY_SETTINGS);
        // Replaces the child fragment on the first start of this instance, so the login flow is
        // rebuilt with this fragment as its listener; later starts keep the current flow.
        if (!mLoginShown) {
            showUserLogin();
            mLoginShown = true;
        }
    }

    private void showMySettings() {
        Logger.v(TAG, "showMySettings");
        popFragment();
        mMenuController.getNavigationController().goMySettings();
    }

    private void showEditProfile() {
        Logger.v(TAG, "showEditProfile");
        popFragment();
        mMenuController.getNavigationController().goEditProfile();
    }

    private void showUserLogin() {
        Logger.v(TAG, "showUserLogin");
        // Passes this fragment as the listener so onLoginCompleted receives the result; replace
        // drops whatever child was in the container.
        Fragment fragment = UserLoginFragment.newInstance(mScreenToShow, this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.account_fragment_container, fragment, UserLoginFragment.TAG)
                .commit();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onLoginCompleted() {
        Logger.v(TAG, "onLoginCompleted");
        // Example: an instance from newEditProfileInstance holds 2, so this screen is popped and
        // edit profile opens; SHOW_LOGIN and SHOW_SIGN_IN fall to default and only pop.
        switch (mScreenToShow) {
            case SHOW_EDIT_PROFILE:
                showEditProfile();
                break;
            case SHOW_MY_SETTINGS:
                showMySettings();
                break;
            default:
                popFragment();
                break;
        }
        // Runs after every branch, so the device token is registered whatever screen follows.
        mMenuController.onRegisterDeviceToken();
    }

    private void popFragment() {
        Logger.v(TAG, "popFragment");
        // popBackStack is asynchronous; it pops back to and including the entry named TAG once the
        // manager runs its pending operations.
        mActivity.getSupportFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
