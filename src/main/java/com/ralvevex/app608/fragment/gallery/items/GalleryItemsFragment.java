/*
 * Shows one album's items in a three-column grid with pull-to-refresh. newInstance stores the
 * album in the arguments. onViewCreated reads it back, builds the presenter, adapter and grid, and
 * sends the first request, which each pull-to-refresh repeats. The two contract callbacks stop the
 * spinner and then either add the items to the adapter or show a toast. The hosting activity must
 * be a MenuController, which supplies the brand color and the request manager.
 */
package com.ralvevex.app608.fragment.gallery.items;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.ralvevex.app608.model.gallery.GalleryAlbum;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.recycler.adapter.gallery.GalleryPhotoAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class GalleryItemsFragment extends BaseFragment implements GalleryItemsContract.View {
    
    public static final String TAG = GalleryItemsFragment.class.getSimpleName();
    
    /**
     * Bundle key shared by newInstance and onViewCreated for the serialized album.
     */
    private static final String ALBUM_EXTRA = "ALBUM_EXTRA";
    
    private static final int SPAN_COUNT = 3;
    
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder) PlaceholderView mPlaceholder;
    
    private MenuController mMenuController;
    
    private GalleryItemsContract.Presenter mPresenter;
    
    private GalleryPhotoAdapter mAdapter;
    
    private GalleryAlbum mAlbum;
    
    /**
     * A null album would be stored as is and fail later, when onViewCreated calls name() and id()
     * on it.
     */
    public static GalleryItemsFragment newInstance(GalleryAlbum album) {
        GalleryItemsFragment fragment = new GalleryItemsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ALBUM_EXTRA, album);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // Set here because onAttach runs before onViewCreated, which needs it for the presenter,
        // the colors and the adapter.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_gallery_items, container, false);
        ButterKnife.bind(this, root);
        return root;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // Order matters: the album and presenter must exist before the adapter is built and before
        // the request is sent at the end of this method.
        mAlbum = (GalleryAlbum) getArguments().getSerializable(ALBUM_EXTRA);
        mPresenter = new GalleryItemsPresenter(this, mMenuController);
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new GalleryPhotoAdapter(mAlbum.name(), mMenuController);
        mRecycler.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
        // The request is tied to view creation, so each recreated view fetches the items again.
        mPresenter.requestAlbumItems(mAlbum.id());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Set on every resume rather than once, so the title is applied again each time the
        // fragment returns to the foreground.
        getActivity().setTitle(mAlbum.name());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // The bound field is null once unbind has released the bindings, so it is checked before
        // the spinner and its animation are stopped.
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
        return false;
    }
    
    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        mPresenter.requestAlbumItems(mAlbum.id());
    }
    
    @Override
    public void onRequestAlbumItemsSuccess(List<GalleryItem> response) {
        Logger.v(TAG, "onRequestAlbumItemsSuccess");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // A null response only stops the spinner and shows the placeholder text; a non-null list
        // goes to the adapter's addAll.
        if (response != null) {
            mAdapter.addAll(response);
        }
    }
    
    @Override
    public void onRequestAlbumItemsError(@StringRes Integer errorId, String errorMsg) {
        Logger.v(TAG, "onRequestAlbumItemsError");
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        // The spinner is stopped and the placeholder text shown before the toast, so an error
        // leaves no spinner running.
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }
    
}
