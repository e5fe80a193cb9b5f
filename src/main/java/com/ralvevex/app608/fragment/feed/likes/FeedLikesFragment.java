/*
 * Shows the list of likes for one feed item and reloads it on pull-to-refresh. newInstance stores
 * the feed id in the arguments, and onAttach takes the hosting activity as a MenuController.
 * onViewCreated then builds the presenter, list and refresh control before asking for the first
 * load. Each load ends in one of the two View callbacks, which stop the refresh spinner and either
 * pass the likes to the adapter or show a toast.
 */
package com.ralvevex.app608.fragment.feed.likes;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.ralvevex.app608.model.feed.LikeModel;
import com.ralvevex.app608.recycler.adapter.feed.LikerAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class FeedLikesFragment extends BaseFragment implements FeedLikesContract.View {

    public static final String TAG = FeedLikesFragment.class.getSimpleName();
    private static final String FEED_ID_EXTRA = "FEED_ID_EXTRA";

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder) PlaceholderView mPlaceholder;

    private FeedLikesContract.Presenter mPresenter;

    private LikerAdapter mAdapter;
    private MenuController mMenuController;

    private int mFeedId;

    /**
     * Passing the id through the arguments keeps it in the Bundle that the system restores when it
     * recreates the fragment.
     */
    public static FeedLikesFragment newInstance(int feedId) {
        FeedLikesFragment f = new FeedLikesFragment();
        Bundle args = new Bundle();
        args.putInt(FEED_ID_EXTRA, feedId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // onViewCreated reads this field, so it relies on onAttach having run first, which the
        // fragment lifecycle ensures.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        android.view.View root =
                inflater.inflate(R.layout.fragment_feed_likes, container, false);
        // Binding must happen here, before onViewCreated, which uses the bound views.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        mPresenter = new FeedLikesPresenter(this, mMenuController);
        // If the fragment was created without newInstance, getArguments returns null and this call
        // throws.
        mFeedId = getArguments().getInt(FEED_ID_EXTRA);
        mPlaceholder.setColor(mMenuController.getBrandColor());
        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip a full layout pass.
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRecycler.setEmptyView(mPlaceholder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new LikerAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment itself is the refresh listener, so a pull gesture calls onRefresh, which
        // repeats the same request as the first load below.
        mRefreshLayout.setOnRefreshListener(this);
        mPresenter.requestLikesList(mFeedId);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(R.string.NEWS_FEED);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // The check skips cleanup when the field is null, as it is after unbind clears it.
        // Stopping the spinner here keeps it from still spinning when the screen returns.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        // Reports through OnDrawerOptionEnabled that the drawer is off for this screen.
        return false;
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        mPresenter.requestLikesList(mFeedId);
    }

    @Override
    public void onLikesListRequestSuccess(List<LikeModel> likes) {
        Logger.v(TAG, "onLikesListRequestSuccess");
        mRefreshLayout.setRefreshing(false);
        // The placeholder switches to its text state even when the list is empty or null; a null
        // list leaves the adapter unchanged.
        mPlaceholder.showText();
        if (likes != null) {
            mAdapter.add(likes);
        }
    }

    @Override
    public void onLikesListRequestError(RetrofitException exception, @StringRes Integer errorId,
            String errorMsg) {
        Logger.v(TAG, "onLikesListRequestError");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // The exception parameter is not used; the toast is built only from the string resource id
        // and the message.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }
}
