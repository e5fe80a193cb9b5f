/*
 * Shows the news feed as a pull-to-refresh list and routes actions on its rows to a
 * NewsFeedPresenter, which calls back through the View methods to patch the list. mFeedList is the
 * shared data: each change edits it in place and then notifies the adapter. Like, share, delete
 * and drawer-open events arrive over EventBus between onViewCreated and onDestroyView. Scroll
 * focus from RecyclerScrollFocusAdapter, along with resume and pause, becomes a focus-reached or
 * focus-lost payload for the focused row.
 */
package com.ralvevex.app608.fragment.feed.newsfeed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.model.feed.RCommentCounterModel;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedDeleteEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedFocusLostEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedFocusReachedEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app608.model.feed.EditFeedModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.recycler.adapter.feed.FeedAdapter;
import com.ralvevex.app608.recycler.util.RecyclerScrollFocusAdapter;
import com.ralvevex.app608.util.AlertDialogBuilder;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFeedFragment extends BaseFragment implements NewsFeedContract.View {

    public static final String TAG = NewsFeedFragment.class.getSimpleName();

    /**
     * Static and bound to the main looper, so every instance posts its focus updates to the UI
     * thread through one handler.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindString(R.string.NEWS_FEED) String mTitle;

    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder) PlaceholderView mPlaceholder;
    @BindView(R.id.new_post_button) View mNewPostButton;
    private MenuController mMenuController;
    private NewsFeedContract.Presenter mPresenter;
    /**
     * This is a field, not view state, so it outlives onDestroyView; that lets onViewCreated skip
     * a full reload when items are already present.
     */
    private List<FeedModel> mFeedList = new ArrayList<>();
    private FeedAdapter mAdapter;
    /**
     * Focus-reached updates go through this executor; focus-lost updates do not.
     */
    private PendingUIExecutor mPendingFocusExecutor = new PendingUIExecutor(200L);
    private RecyclerScrollFocusAdapter mRecyclerScrollFocusAdapter;

    public static NewsFeedFragment newInstance() {
        NewsFeedFragment fragment = new NewsFeedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The controller comes from the host activity and later supplies the presenter, brand
        // colour, adapter template and navigation.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_news_feed, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        EventBus.getDefault().register(this);
        // A new presenter is built with each view, while mFeedList is kept across views.
        mPresenter = new NewsFeedPresenter(this, mMenuController);
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecycler.setEmptyView(mPlaceholder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecyclerScrollFocusAdapter = new RecyclerScrollFocusAdapter();
        mRecyclerScrollFocusAdapter.setOnFocusScrollListener(this);
        mRecycler.addOnScrollListener(mRecyclerScrollFocusAdapter);
        // The adapter comes from the controller's template and is given mFeedList, the list this
        // class edits.
        mAdapter = mMenuController.getTemplate()
                .getFeedAdapter(getContext(), mFeedList, mMenuController, null);
        mRecycler.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
        // Whether the user may post is read once, each time the view is created.
        mNewPostButton.setVisibility(mPresenter.canUserPostFeed() ? View.VISIBLE : View.GONE);

        // An empty list means nothing has been loaded yet, so the whole list is requested.
        // Otherwise the kept items are patched with owner edits, comment counts, incoming posts
        // and edited posts.
        if (mFeedList.isEmpty()) {
            mPresenter.requestFeedList();
        } else {
            mPresenter.tryGetEditedOwnerModel();
            mPresenter.tryGetCommentsCounter();
            mPresenter.tryGetIncomingPost();
            mPresenter.tryGetEditFeed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        String serverScreenTitle = mPresenter.serverScreenTitle();
        // A non-empty title from the server takes priority; otherwise the bound NEWS_FEED string
        // is used.
        getActivity().setTitle(!Utils.isEmpty(serverScreenTitle) ? serverScreenTitle : mTitle);
        notifyVideoFeedViewOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Guarded because the bound view field can be null at this point.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
        mPresenter.onPause();
        notifyVideoFeedViewOnPause();
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerOpenedReceived(DrawerOpenedEvent drawerOpenedEvent) {
        Logger.v(TAG, "onDrawerOpenedReceived");
        // Opening the drawer sends the focused row the same focus-lost payload as onPause, without
        // pausing the screen.
        notifyVideoFeedViewOnPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeReceived(FeedLikeEvent feedLikeEvent) {
        Logger.v(TAG, "onFeedLikeReceived");
        mPresenter.requestToggleLike(feedLikeEvent.feed(), mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedShareReceived(FeedShareEvent feedShareEvent) {
        Logger.v(TAG, "onFeedShareReceived");
        mPresenter.shareFeed(this, feedShareEvent.feed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleteReceived(final FeedDeleteEvent feedDeleteEvent) {
        Logger.v(TAG, "onFeedDeleteReceived");
        // The delete request is sent only after the user confirms; Cancel just closes the dialog.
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
                        mPresenter.requestFeedDelete(feedDeleteEvent.feed());
                    }
                })
                .show();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(TAG, "onDestroyView");
        // Pairs with the register call in onViewCreated, so events stop arriving once the fragment
        // has no views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.v(TAG, "onRequestPermissionsResult");
        // Only the request code and results reach the presenter.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onFocusReached(final int position) {
        Logger.v(TAG, "Focus reached at position: " + position);
        // Posted rather than run directly, so the adapter update happens on the main thread after
        // the current scroll callback returns.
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
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Lost focus is applied straight away, without going through
                // mPendingFocusExecutor.
                mAdapter.notifyItemChanged(position, new FeedFocusLostEvent());
            }
        });
    }

    private void notifyVideoFeedViewOnResume() {
        // Sends focus again to the row the scroll tracker holds as focused, so the row that was
        // paused in onPause resumes.
        mAdapter.notifyItemChanged(mRecyclerScrollFocusAdapter.getFocusedPosition(), new FeedFocusReachedEvent());
    }

    private void notifyVideoFeedViewOnPause() {
        mAdapter.notifyItemChanged(mRecyclerScrollFocusAdapter.getFocusedPosition(), new FeedFocusLostEvent());
    }

    @OnClick(R.id.new_post_button)
    public void onNewPostClicked() {
        Logger.v(TAG, "onNewPostClicked");
        mMenuController.getNavigationController().goNewPost();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        // A pull refresh reloads the whole list; the spinner is stopped in the success or error
        // callback.
        mPresenter.requestFeedList();
    }

    @Override
    public void onFeedListRequestSuccess(List<FeedModel> response) {
        Logger.v(TAG, "onFeedListRequestSuccess");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // A null response leaves the current items in place, but refreshing still ends and the
        // placeholder still shows its text.
        if (response != null) {
            mFeedList.clear();
            mFeedList.addAll(response);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFeedListRequestError(RetrofitException error, Integer errorCode, String errorMessage) {
        Logger.v(TAG, "onFeedListRequestError");
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // The list is not cleared on error; the old items stay and only the views are refreshed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMessage(RetrofitException error, Integer errorCode, String errorMessage) {
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
    }

    /**
     * Applies an owner's new name or photo to every feed by that owner, leaving null fields
     * unchanged. For example, with a name set and a null photo, three posts by that owner each get
     * the new name, keep their image and are refreshed through updateFeedData.
     */
    private void updateFieldsIfNeed(REditOwnerModel editOwnerModel) {
        if (editOwnerModel != null) {
            for (int i = 0; i < mFeedList.size(); i++) {
                if (mFeedList.get(i).owner().id() == editOwnerModel.getId()){
                    if (editOwnerModel.getName() != null) {
                        mFeedList.get(i).owner().setUserName(editOwnerModel.getName());
                    }
                    if (editOwnerModel.getPhoto() != null) {
                        mFeedList.get(i).owner().setImageName(editOwnerModel.getPhoto());
                    }
                    mAdapter.updateFeedData(i);
                }
            }
        }
    }

    @Override
    public void addNewFeed(FeedModel addNewFeed) {
        // Starts at 0, so an empty list, or one whose first item is not fixed, gets the new post
        // at the top.
        int lastIndex = 0;

        // New posts go right after the fixed ones
        for (int i = 0; i < mFeedList.size(); i++) {
            // For a list of fixed, fixed, normal, the loop stops at i = 2 and the post is inserted
            // at index 2, just below the fixed items.
            if (!mFeedList.get(i).isFixed()) {
                lastIndex = i;
                break;
            }
        }

        mFeedList.add(lastIndex, addNewFeed);
        mAdapter.notifyItemInserted(lastIndex);
    }

    @Override
    public void editFeed(EditFeedModel editFeedModel) {
        Logger.v(TAG, "editFeed, " + editFeedModel);
        // Only the first feed with a matching id changes: its text and attachments are replaced
        // and its other fields are kept.
        for (int i = 0; i < mFeedList.size(); i++) {
            FeedModel feedModel = mFeedList.get(i);
            if (feedModel.id() == editFeedModel.id()) {
                feedModel.setText(editFeedModel.text());
                feedModel.setAttachments(editFeedModel.attachments());
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void deleteFeed(FeedModel feed) {
        // indexOf relies on FeedModel.equals; a feed not in the list gives -1, and nothing is
        // removed.
        int position = mFeedList.indexOf(feed);
        Logger.v(TAG, "deleteFeed at " + position);

        if (position != -1) {
            mFeedList.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateOwnerData(REditOwnerModel editOwnerModel) {
        updateFieldsIfNeed(editOwnerModel);
    }

    @Override
    public void updateCommentCounter(RCommentCounterModel commentCounterModel) {
        if (commentCounterModel != null) {
            // Every matching feed is updated, because the loop does not stop at the first match.
            for (int i = 0; i < mFeedList.size(); i++) {
                FeedModel feedModel = mFeedList.get(i);
                if (feedModel.id() == commentCounterModel.getFeedId()){
                    feedModel.setCommentsCount(commentCounterModel.getCommentCount());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
