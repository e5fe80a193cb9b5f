/*
 * Shows the gallery albums in a list, with pull-to-refresh and an empty-state placeholder.
 * onViewCreated builds the presenter and the recycler, then asks for the albums. Results come back
 * through onRequestAlbumsSuccess or onRequestAlbumsError, which both stop the refresh spinner. The
 * host activity must implement MenuController, which supplies the brand color, the adapter's
 * dependency and the presenter's storage and network access. The title comes from the server
 * configuration when it has one, and otherwise from the bundled string.
 */
package com.ralvevex.app608.fragment.gallery.albums;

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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.gallery.GalleryAlbum;
import com.ralvevex.app608.recycler.adapter.gallery.GalleryAlbumAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class GalleryAlbumsFragment extends BaseFragment implements GalleryAlbumsContract.View {
    
    public static final String TAG = GalleryAlbumsFragment.class.getSimpleName();

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder) PlaceholderView mPlaceholder;
    
    @BindString(R.string.PHOTO_GALLERY) String mTitle;

    private GalleryAlbumAdapter mAdapter;
    
    private MenuController mMenuController;
    private GalleryAlbumsContract.Presenter mPresenter;
    
    /**
     * The arguments bundle is empty but set, so getArguments returns non-null.
     */
    public static GalleryAlbumsFragment newInstance() {
        GalleryAlbumsFragment fragment = new GalleryAlbumsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // Throws or fails here if the host activity is not a MenuController, the same cast the
        // presenter and adapter rely on.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_gallery_albums, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // A new presenter is made each time the view is created, bound to this view and the host's
        // dependencies.
        mPresenter = new GalleryAlbumsPresenter(this, mMenuController);
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The placeholder stands in for the list while the adapter has no items.
        mRecycler.setEmptyView(mPlaceholder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new GalleryAlbumAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
        // The first load; onRefresh repeats the same call on each pull-down.
        mPresenter.requestAlbumList();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        String serverTitle = mPresenter.serverTitle();
        // If the presenter's title is empty, the PHOTO_GALLERY string bound into mTitle is used
        // instead.
        getActivity().setTitle(Utils.isEmpty(serverTitle) ? mTitle : serverTitle);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Guarded against null before the spinner is reset; it is stopped and its drawing cache
        // and animation cleared so it isn't left spinning when the fragment comes back.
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
    
    /**
     * The navigation drawer is always available on this screen.
     */
    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        mPresenter.requestAlbumList();
    }

    @Override
    public void onRequestAlbumsSuccess(List<GalleryAlbum> albums) {
        Logger.v(TAG, "onRequestAlbumsSuccess");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // A null response leaves the adapter unchanged; otherwise the albums are passed to addAll.
        if (albums != null) {
            mAdapter.addAll(albums);
        }
    }
    
    @Override
    public void onRequestAlbumsError(@StringRes Integer errorId, String errorMsg) {
        Logger.v(TAG, "onRequestAlbumsError");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // The error id and message are passed on unchanged to the toast.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

}
