/*
 * Shows another user's profile: the fragment is created with a user id, builds its presenter once
 * its view exists, asks for that user's profile and, on success, embeds a UserFeedFragment for it
 * inside a ViewFlipper. The MenuController obtained in onAttach supplies the presenter's request
 * manager, so attach must run before onViewCreated. Failures show a snackbar whose action repeats
 * the same request.
 */
package com.ralvevex.app608.fragment.profile.userprofile;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.feed.userfeed.UserFeedFragment;
import com.ralvevex.app608.model.account.UserProfile;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.ShowErrorSnackbarHelper;
import com.ralvevex.app608.view.TransitionFragment;

public class UserProfileFragment extends TransitionFragment implements UserProfileContract.View {

    public static final String TAG = UserProfileFragment.class.getSimpleName();

    private static final String USER_ID_EXTRA = "USER_ID_EXTRA";

    /**
     * Index of the flipper child shown once any response arrives; until then the flipper shows
     * child 0, its default.
     */
    private static final int CONTENT_CHILD = 1;

    /**
     * The id travels in the arguments bundle so it can be read back in onViewCreated, including
     * after the fragment is recreated from saved state.
     */
    public static UserProfileFragment newInstance(int userId) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID_EXTRA, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.user_profile_view_flipper)
    ViewFlipper mViewFlipper;

    private UserProfileContract.Presenter mPresenter;

    private int mUserId;
    private MenuController mMenuController;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The cast result is kept for onViewCreated, where the presenter pulls its request manager
        // from it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        mPresenter = new UserProfilePresenter(this, mMenuController);
        // getArguments is non-null only when the fragment came from newInstance or otherwise had
        // arguments set.
        mUserId = getArguments().getInt(USER_ID_EXTRA);
        mPresenter.requestUserProfile(mUserId);
    }

    @Override
    public void onRequestUserProfileSuccess(UserProfile userProfile) {
        Logger.v(TAG, "onUserProfileReceived, " + userProfile);
        // Using replace rather than add means a repeated success swaps the previous feed fragment
        // out instead of stacking a second one in the same container.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.user_feed_fragment, UserFeedFragment.newInstance(userProfile))
                .commit();
    }

    @Override
    public void onRequestUserProfileError(@StringRes Integer errorId, String errorMsg) {
        Logger.v(TAG, "onRequestUserProfileError");
        // The content child is shown on error too, and the retry action reuses the stored mUserId
        // rather than reading the arguments again.
        mViewFlipper.setDisplayedChild(CONTENT_CHILD);
        ShowErrorSnackbarHelper.showSnackbar(mViewFlipper, errorId, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.requestUserProfile(mUserId);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(R.string.USER_PROFILE);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }
}
