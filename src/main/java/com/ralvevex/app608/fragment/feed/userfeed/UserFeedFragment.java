/*
 * Shows a vertical list of feed posts and routes user actions from that list to a presenter. The
 * posts come either from a user profile or from a plain list passed in the arguments. Item actions
 * arrive as bus events between onViewCreated and onDestroyView. Likes, shares and deletions go to
 * the presenter, while message requests open a chat room directly. A scroll listener reports which
 * row has focus, and the fragment sends focus-reached and focus-lost payloads to that row, also on
 * resume and pause.
 */
package com.ralvevex.app608.fragment.feed.userfeed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.model.account.UserProfile;
import com.ralvevex.app608.model.eventbus.feed.FeedDeleteEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedFocusLostEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedFocusReachedEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app608.model.eventbus.profile.SendUserMessageEvent;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.recycler.util.RecyclerScrollFocusAdapter;
import com.ralvevex.app608.util.AlertDialogBuilder;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFeedFragment extends BaseFragment implements UserFeedContract.View {
    private static final String TAG = UserFeedFragment.class.getSimpleName();
    /**
     * Main-thread handler; posting to it defers an adapter notification to a later main-loop pass,
     * outside the scroll callback that triggered it.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private static final String FEEDS_EXTRA = "FEEDS_EXTRA";
    /**
     * Argument keys; when a USER_PROFILE argument is present, onViewCreated uses it in place of
     * FEEDS_EXTRA.
     */
    private static final String USER_PROFILE = "USER_PROFILE";

    @BindView(R.id.recycler) RecyclerView mRecycler;

    private UserFeedContract.Presenter mPresenter;
    private RecyclerView.Adapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so deleteFeed edits it in place and then
     * notifies the adapter of the removed index.
     */
    private List<FeedModel> mFeedList;
    private MenuController mMenuController;

    /**
     * Built with a 200 ms value and used only for focus-reached notifications; focus-lost
     * notifications bypass it.
     */
    private PendingUIExecutor mPendingFocusExecutor = new PendingUIExecutor(200L);
    private RecyclerScrollFocusAdapter mRecyclerScrollFocusAdapter;

    /**
     * The list must be Serializable at runtime, since it is cast before being stored in the
     * arguments bundle.
     */
    public static UserFeedFragment newInstance(List<FeedModel> feeds) {
        UserFeedFragment fragment = new UserFeedFragment();
        Bundle args = new Bundle();
        args.putSerializable(FEEDS_EXTRA, (Serializable) feeds);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a profile, the feeds are read from the profile and the profile itself is also passed to
     * the adapter.
     */
    public static UserFeedFragment newInstance(UserProfile profile) {
        UserFeedFragment fragment = new UserFeedFragment();
        Bundle args = new Bundle();
        args.putSerializable(USER_PROFILE, profile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The presenter, the adapter template and chat navigation are all taken from this
        // controller, so later steps depend on this field being set here.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_user_feed, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // Registered here and unregistered in onDestroyView, so item events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);

        mPresenter = new UserFeedPresenter(this, mMenuController);

        Bundle args = getArguments();
        UserProfile userProfile = (UserProfile) args.getSerializable(USER_PROFILE);
        // A profile argument wins; otherwise the FEEDS_EXTRA list is used, which is null if that
        // key was never set.
        boolean isUserProfile = (userProfile != null) ? true : false;
        mFeedList = (isUserProfile) ? userProfile.feeds() :
                (List<FeedModel>) args.getSerializable(FEEDS_EXTRA);
        Logger.v(TAG, "onViewCreated, isUserProfile " + isUserProfile);

        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        // Hooks focus tracking into scroll events; it calls back onFocusReached and onFocusLost on
        // this fragment.
        mRecyclerScrollFocusAdapter = new RecyclerScrollFocusAdapter();
        mRecyclerScrollFocusAdapter.setOnFocusScrollListener(this);
        mRecycler.addOnScrollListener(mRecyclerScrollFocusAdapter);

        // The adapter receives the same list instance, so removals made in deleteFeed are visible
        // to it.
        mAdapter = mMenuController.getTemplate().getFeedAdapter(getContext(), mFeedList, mMenuController,
                userProfile);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // The presenter cancels any share task first, then the focused row gets a focus-lost
        // payload; onResume sends the matching focus-reached payload.
        mPresenter.onPause();
        notifyUserFeedOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        notifyUserFeedOnResume();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(TAG, "onDestroyView");
        // Pairs with the register call in onViewCreated; without it, events would keep arriving at
        // a fragment that has no view.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeReceived(FeedLikeEvent event) {
        Logger.v(TAG, "onFeedLikeReceived");
        // The adapter is handed on with the feed to the like request.
        mPresenter.requestToggleLike(event.feed(), mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedShareReceived(FeedShareEvent event) {
        Logger.v(TAG, "onFeedShareReceived");
        mPresenter.shareFeed(this, event.feed());
    }

    /**
     * Deletion asks for confirmation first, and only the positive button sends the request; the
     * event is final so the listener can read its feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleteReceived(final FeedDeleteEvent event) {
        Logger.v(TAG, "onFeedDeleteReceived");

        new AlertDialogBuilder(getContext())
                .setTitle(R.string.WOULD_LIKE_TO_DELETE_FEED)
                .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.DELETE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.requestFeedDelete(event.feed());
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendUserMessageReceived(SendUserMessageEvent event) {
        Logger.v(TAG, "onSendUserMessageReceived");
        UserProfile userProfile = event.userProfile();
        // Opens the existing conversation when the profile has one; otherwise it starts a new chat
        // room with a User built from the profile.
        if (userProfile.hasConversation())
            mMenuController.getNavigationController().goExistedChatRoom(userProfile.conversation());
        else
            mMenuController.getNavigationController().goInitialChatRoom(User.fromUserProfile(userProfile));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.v(TAG, "onRequestPermissionsResult, requestCode[" + requestCode + "]");
        // The permission names are dropped; only the code and the grant results are forwarded.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void deleteFeed(FeedModel feed) {
        // indexOf matches by equals and finds the first equal feed. Deleting the third item, for
        // example, removes index 2 and notifies only that row. A feed no longer in the list gives
        // -1, and nothing changes.
        int feedIndex = mFeedList.indexOf(feed);
        Logger.v(TAG, "deleteFeed at " + feedIndex);
        if (feedIndex != -1) {
            mFeedList.remove(feedIndex);
            mAdapter.notifyItemRemoved(feedIndex);
        }
    }

    @Override
    public void showErrorMessage(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
        Logger.v(TAG, "showErrorMessage");
        // Shows a toast built from the string resource id and the message text.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void onFocusReached(final int position) {
        Logger.v(TAG, "Focus reached at position: " + position);
        // The notification is posted and then routed through the pending executor, so the row gets
        // its focus-reached payload after the scroll callback returns.
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mPendingFocusExecutor.runPending(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyItemChanged(position, new FeedFocusReachedEvent());
                    }
                });
            }
        });
    }

    @Override
    public void onFocusLost(final int position) {
        Logger.v(TAG, "Focus lost at position: " + position);
        // This is only posted; unlike focus-reached, it does not go through the pending executor.
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyItemChanged(position, new FeedFocusLostEvent());
            }
        });
    }

    private void notifyUserFeedOnResume() {
        // Re-sends focus-reached to the row the scroll adapter last reported as focused, so that
        // row is told again that it has focus.
        mAdapter.notifyItemChanged(mRecyclerScrollFocusAdapter.getFocusedPosition(), new FeedFocusReachedEvent());
    }

    private void notifyUserFeedOnPause() {
        mAdapter.notifyItemChanged(mRecyclerScrollFocusAdapter.getFocusedPosition(), new FeedFocusLostEvent());
    }
}
