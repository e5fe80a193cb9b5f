/*
 * Lists the shop categories under one parent category, loaded through ShopCategoriesPresenter and
 * shown in a recycler that the activity's template styles. newInstance stores the parent in the
 * arguments. onViewCreated turns them back into a parent id and name, builds the presenter and
 * adapter, and fetches only when the adapter holds nothing. Pull-to-refresh repeats the same
 * request, and the callbacks stop the spinner, then fill the adapter or show the branded
 * placeholder. The title is the parent name, else a server-provided title, else a string resource.
 */
package com.ralvevex.app608.fragment.shop.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.ralvevex.app608.model.shop.ShopCategoryModel;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.recycler.adapter.shop.ShopCategoryAdapter;
import com.ralvevex.app608.util.AppLogoHelper;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.BrandPlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

public class ShopCategoriesFragment extends BaseFragment implements ShopCategoriesContract.View {

    public static final String TAG = ShopCategoriesFragment.class.getSimpleName();

    private static final String PARENT_ID_EXTRA = "PARENT_ID_EXTRA";
    private static final String PARENT_NAME_EXTRA = "PARENT_NAME_EXTRA";

    /**
     * Marks "no parent" in the arguments, because a Bundle int cannot hold null; onViewCreated
     * turns it back into a null parent id.
     */
    private static final int ROOT_CATEGORY_ID = -1;

    private MenuController mMenuController;
    private ShopCategoryAdapter mAdapter;
    private ShopCategoriesContract.Presenter mPresenter;

    /**
     * Null means the top-level categories; it is passed unchanged to every request.
     */
    private Integer mParentId = null;
    private String mParentName = null;

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder) BrandPlaceholderView mPlaceholder;
    @BindString(R.string.SHOP_CATEGORIES) String mTitle;

    public static ShopCategoriesFragment newInstance() {
        return newInstance(null);
    }

    public static ShopCategoriesFragment newInstance(ShopCategoryModel parentCategory) {
        ShopCategoriesFragment fragment = new ShopCategoriesFragment();
        Bundle args = new Bundle();
        // With no parent, the id becomes -1 and the name null, so newInstance() stores (-1, null).
        args.putInt(PARENT_ID_EXTRA, parentCategory != null ? parentCategory.id() : ROOT_CATEGORY_ID);
        args.putString(PARENT_NAME_EXTRA, parentCategory != null ? parentCategory.name() : null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_shop_categories, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // A new presenter is built each time the view is created, after onAttach has set
        // mMenuController.
        mPresenter = new ShopCategoriesPresenter(this, mMenuController);

        int parentId = getArguments().getInt(PARENT_ID_EXTRA);
        // A stored -1 gives mParentId null, and a stored 12 gives 12.
        mParentId = parentId == ROOT_CATEGORY_ID ? null : parentId;
        mParentName = getArguments().getString(PARENT_NAME_EXTRA);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);

        mPlaceholder.setText(R.string.SHOP_COMING_SOON);
        AppLogoHelper.initLogo(mPlaceholder, mMenuController);

        initRecycler();
        // Fetch only when the adapter has nothing to show; otherwise the existing rows are just
        // redrawn.
        if (mAdapter.isEmpty()) {
            mPresenter.requestShopCategories(mParentId);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecycler() {
        Logger.v(TAG, "initRecycler");
        mPlaceholder.setColor(mMenuController.getBrandColor());

        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        AbstractTemplate template = mMenuController.getTemplate();
        template.initShopCategoriesRecycler(mRecycler);
        // Both the recycler styling and the adapter come from the template, so the template
        // chooses the adapter in use.
        mAdapter = template.getShopCategoriesAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");

        // The title falls back in order: the parent category's name, then the server title for
        // navigation item 1, then the SHOP_CATEGORIES string when that is empty too.
        if (!Utils.isEmpty(mParentName)) {
            getActivity().setTitle(mParentName);
        } else {
            String serverTitle = mMenuController.appConfigStorage().findNavigationItemTitle(1);
            getActivity().setTitle(Utils.isEmpty(serverTitle) ? mTitle : serverTitle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Guards against a view that is no longer bound; stopping the spinner here keeps it from
        // showing when the fragment returns.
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
        // Unlike the payment screen, this one keeps the navigation drawer available.
        return true;
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        // Repeats the request for the same parent, and its result goes through the same callbacks
        // as the first load.
        mPresenter.requestShopCategories(mParentId);
    }

    @Override
    public void onShopCategoriesRequestSuccess(List<ShopCategoryModel> shopCategories) {
        mRefreshLayout.setRefreshing(false);
        // A null or empty list shows the branded placeholder and leaves the adapter alone; a
        // non-empty list is appended with addAll.
        if (shopCategories != null && !shopCategories.isEmpty()) {
            mAdapter.addAll(shopCategories);
        } else {
            mPlaceholder.showBrand();
        }
    }

    @Override
    public void onShopCategoriesRequestError(Integer errorId, String errorMsg) {
        mRefreshLayout.setRefreshing(false);
        // The placeholder is shown only when no categories are loaded, so rows from an earlier
        // success stay visible after a failed refresh.
        if (mAdapter.isEmpty()) {
            mPlaceholder.showBrand();
        }
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
        mAdapter.notifyDataSetChanged();
    }

}
