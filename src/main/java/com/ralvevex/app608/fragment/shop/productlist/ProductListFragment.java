/*
 * Shows a searchable, pull-to-refresh list of shop products for either a category or a past
 * purchase, depending on which factory built the fragment. After the view is created, it builds a
 * ProductListPresenter, picks the layout and adapter for that source, and asks the presenter for
 * products. Results return through onProductsReceived and onErrorReceived, which fill the shared
 * mProducts list the adapter reads. Wish-list taps arrive as EventBus events, flip the product's
 * flag at once and send an add or remove request.
 */
package com.ralvevex.app608.fragment.shop.productlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app608.model.history.PurchaseModel;
import com.ralvevex.app608.model.shop.ShopCategoryModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app608.recycler.adapter.shop.ProductAdapter;
import com.ralvevex.app608.util.AppLogoHelper;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.view.BrandPlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListFragment extends BaseFragment implements ProductListContract.View {

    public final static String TAG = ProductListFragment.class.getSimpleName();

    /**
     * These are the argument keys. Each factory sets exactly one of them, so a fragment built
     * through a factory has only one of mCategory and mPurchase set.
     */
    private final static String CATEGORY_EXTRA = "CATEGORY_EXTRA";
    private final static String PURCHASE_EXTRA = "PURCHASE_EXTRA";

    private MenuController mMenuController;

    private ProductListContract.Presenter mPresenter;
    private FilteredProductsListAdapter mAdapter;
    /**
     * Owned by the fragment and handed to each adapter, which reads it directly. It outlives the
     * view, so a recreated view reuses the loaded data.
     */
    private List<ShopProductModel> mProducts = new ArrayList<>();
    private ShopCategoryModel mCategory;
    private PurchaseModel mPurchase;

    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder) BrandPlaceholderView mPlaceholder;
    @BindView(R.id.edit_search) TextInputEditText mSearchEdit;

    public static ProductListFragment newInstance(ShopCategoryModel category) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY_EXTRA, category);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProductListFragment newInstance(PurchaseModel purchaseModel) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PURCHASE_EXTRA, purchaseModel);
        fragment.setArguments(args);

        return fragment;
    }

    // region FRAGMENT LIFECYCLE
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.v(TAG, "onAttach");
        // The host activity serves as the MenuController that supplies the template, the brand
        // color and the presenter's dependencies.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");

        View root = inflater.inflate(R.layout.fragment_product_list, container, false);

        // Fills the @BindView fields from the inflated root; they are used from onViewCreated on.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // Registered for each view and unregistered in onDestroyView, so wish events are handled
        // only while the view exists.
        EventBus.getDefault().register(this);

        // A new presenter is created for every view, built from this fragment and the menu
        // controller.
        mPresenter = new ProductListPresenter(this, mMenuController);

        initRecycler();

        mPlaceholder.setText(R.string.SHOP_COMING_SOON);
        AppLogoHelper.initLogo(mPlaceholder, mMenuController);
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);

        mSearchEdit.addTextChangedListener(this);

        // For example, returning from the back stack with 12 products already loaded skips the
        // request and only redraws them.
        if (mProducts.isEmpty()) {
            requestProducts();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecycler() {
        Logger.v(TAG, "initRecycler");
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        // With no item animator, the frequent notifyDataSetChanged calls redraw the list without
        // animation.
        mRecycler.setItemAnimator(null);
        mRecycler.setEmptyView(mPlaceholder);

        Logger.v(TAG, "initRecycler ");
        // Arguments are read here, so this must run before requestProducts and onResume rely on
        // mCategory or mPurchase.
        Bundle args = getArguments();
        mCategory = (ShopCategoryModel) args.getSerializable(CATEGORY_EXTRA);
        mPurchase = (PurchaseModel) args.getSerializable(PURCHASE_EXTRA);

        // Both attempts always run, and each acts only if its model is set. If both models were
        // set, the purchase attempt runs second, so its adapter would win.
        attemptCategoryProductsRecyclerInit();
        attemptPurchaseProductsRecyclerInit();
        mRecycler.setAdapter(mAdapter);
    }

    private void attemptCategoryProductsRecyclerInit() {
        Logger.v(TAG, "attemptCategoryProductsRecyclerInit");
        if (mCategory != null) {
            // Category lists take their layout manager and adapter from the current template, so
            // their look depends on that template.
            AbstractTemplate template = mMenuController.getTemplate();
            template.initProductListRecycler(mRecycler);
            mAdapter = template.getProductListAdapter(mProducts, mMenuController);
        }
    }

    private void attemptPurchaseProductsRecyclerInit() {
        Logger.v(TAG, "attemptPurchaseProductsRecyclerInit");
        if (mPurchase != null) {
            // Purchase lists use a plain vertical list with dividers and a ProductAdapter.
            mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecycler.setLayoutManager(layoutManager);

            mAdapter = new ProductAdapter(mProducts, mMenuController);
        }
    }

    private void requestProducts() {
        // The category takes precedence when both are set; with neither set, nothing is requested.
        if (mCategory != null) {
            mPresenter.requestProductsListByCategory(mCategory.id());
        } else if (mPurchase != null) {
            mPresenter.requestProductsListByPurchase(mPurchase.id());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");

        if (mCategory != null) {
            getActivity().setTitle(mCategory.name());
        }

        if (mPurchase != null) {
            // Purchase screens are titled with the purchase price formatted in its currency.
            getActivity().setTitle(PriceFormatter.format(mPurchase.currency(), mPurchase.price()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");

        // Stops any running refresh animation and hides the keyboard when the screen leaves the
        // foreground.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }

        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(TAG, "onDestroyView");

        EventBus.getDefault().unregister(this);
    }
    // endregion

    // region ProductListContract.View
    @Override
    public boolean isDrawerEnabled() {
        // The navigation drawer is turned off on this screen.
        return false;
    }

    // region ProductListContract.View > OnRefreshListener
    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        // Pull-to-refresh reuses the same category-or-purchase request as the first load.
        requestProducts();
    }
    // endregion

    @Override
    public void onProductsReceived(List<ShopProductModel> products) {
        mRefreshLayout.setRefreshing(false);
        // A null or empty result shows the brand placeholder and leaves any earlier products in
        // the list.
        if (products == null || products.isEmpty()) {
            mPlaceholder.showBrand();
        } else {
            // The list is cleared and refilled in place because the adapter holds this same list
            // instance.
            mProducts.clear();
            mProducts.addAll(products);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorReceived(Integer serverErrorId, String serverErrorMsg) {
        mRefreshLayout.setRefreshing(false);
        // The placeholder is shown only when nothing has loaded yet; products already on screen
        // stay visible behind the error toast.
        if (mProducts.isEmpty()) {
            mPlaceholder.showBrand();
        }
        ErrorHelper.showToast(getContext(), serverErrorId, serverErrorMsg);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void toggleWishListButton(ShopProductModel productModel) {
        Logger.v(TAG, "toggleWishListButton");
        // Flips the given product's wished flag and redraws the list so its button matches the
        // flag.
        productModel.setIsWished(!productModel.isWished());
        mAdapter.notifyDataSetChanged();
    }

    // region SEARCH FUNCTIONALITY
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Filtering uses trimmed text, so "  tea " filters by "tea" and a field of only spaces
        // counts as empty. The placeholder's progress indicator is shown only for an empty filter.
        String filterText = s.toString().trim();
        mPlaceholder.setProgressVisible(filterText.isEmpty());
        mAdapter.filterList(filterText);
    }
    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishClickedEventReceived(WishButtonClickedEvent wishClickedEvent) {
        // The event is delivered on the main thread, so the adapter can be notified directly.
        Logger.v(TAG, "onWishClickedEventReceived");
        ShopProductModel product = wishClickedEvent.product();
        // The state before the flip chooses the request: a wished product is removed, and any
        // other is added.
        boolean isInWishList = product.isWished();
        // The flag is flipped and redrawn before the request is sent, so the button changes at
        // once.
        product.setIsWished(!isInWishList);
        mAdapter.notifyDataSetChanged();
        if (isInWishList) {
            mPresenter.requestRemoveFromWishList(product);
        } else {
            mPresenter.requestAddToWishList(product);
        }
    }

    // endregion
}
