/*
 * Shows the sub-products of one shop product as a list, built either from a plain list or from a
 * sub-category that can grant a number of free picks. The factories store the product and either
 * the list or the category in the arguments, and onViewCreated reads them back to build the
 * add-to-cart button and the adapter. The adapter calls update() back, which refreshes the
 * free-pick line and redraws the list. EventBus events, handled only while the view exists, either
 * pop back to the category list or finish adding the product to the cart and then navigate.
 */
package com.ralvevex.app608.fragment.shop.subproduct;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.shop.GoToShopCategoriesEvent;
import com.ralvevex.app608.model.eventbus.shop.GoToSubCategoriesEvent;
import com.ralvevex.app608.model.shop.GoToCartEvent;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductsCategory;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.adapter.shop.SubProductAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColoredSpannableGenerator;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.MultiplyClickPreventor;
import com.ralvevex.app608.util.RecyclerInitHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the add-to-cart button and as the adapter's update listener, so
 * picks made in the list come back here.
 */
public class SubProductListFragment extends Fragment implements View.OnClickListener, OnUpdateListener {

    public static final String TAG = SubProductListFragment.class.getSimpleName();

    /**
     * Argument keys: each factory sets the product plus exactly one of the other two keys, and
     * onViewCreated checks the list key before the category key.
     */
    private static final String PRODUCT_EXTRA = "PRODUCT_EXTRA";
    private static final String SUB_PRODUCTS_EXTRA = "SUB_PRODUCTS_EXTRA";
    private static final String SUB_CATEGORY_EXTRA = "SUB_CATEGORY_EXTRA";

    @BindView(R.id.free_counter_text)
    TextView mFreeCounterText;

    @BindView(R.id.sub_product_recycler)
    RecyclerView mSubProductRecycler;

    @BindView(R.id.action_button_holder)
    FrameLayout mActionButtonHolder;

    @BindColor(R.color.free_sub_products)
    int mFreeSubProductColor;

    @BindString(R.string.YOU_CAN_SELECT)
    String mStrYouCanSelect;

    @BindString(R.string.FREE)
    String mStrFree;

    @BindString(R.string.PRODUCTS_FROM_THIS_LIST)
    String mStrProductFromThisList;

    /**
     * Kept as a field so update() can redraw the list after a pick changes.
     */
    private RecyclerView.Adapter mAdapter;
    private MenuController mMenuController;
    private ShopProductModel mProduct;
    /**
     * Null when the fragment was built from a plain list. Its null-ness chooses the title, the
     * dialog mode and whether the free-pick line is refreshed.
     */
    private ShopSubProductsCategory mSubCategory;
    private ColoredSpannableGenerator mSpanGenerator;

    /**
     * The cast to Serializable compiles for any List, but it throws ClassCastException at run time
     * if the passed list type does not implement Serializable; ArrayList does.
     */
    public static SubProductListFragment newInstance(ShopProductModel product, List<ShopSubProductModel> subProducts) {
        SubProductListFragment fragment = new SubProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_EXTRA, product);
        args.putSerializable(SUB_PRODUCTS_EXTRA, (Serializable)subProducts);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The category carries its own sub-product list and the free-pick count shown above the list.
     */
    public static SubProductListFragment newInstance(ShopProductModel product, ShopSubProductsCategory category) {
        SubProductListFragment fragment = new SubProductListFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_EXTRA, product);
        args.putSerializable(SUB_CATEGORY_EXTRA, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must serve as a MenuController. The stored controller supplies the
        // button template, the brand color, the adapter's dependency and all navigation.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_sub_product_list, container, false);
        ButterKnife.bind(this, root);
        // Registering here and unregistering in onDestroyView keeps the subscribers below alive
        // only while the bound views exist. EventBus throws if the same object is registered
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // Must be created before the category branch below, because updateSubCategoryFreeCounter
        // uses it.
        mSpanGenerator = new ColoredSpannableGenerator(mFreeSubProductColor);

        Bundle args = getArguments();
        mProduct = (ShopProductModel)args.getSerializable(PRODUCT_EXTRA);
        List<ShopSubProductModel> subProducts;
        // When neither key is present the list is empty and the free-pick line keeps whatever
        // state the layout gives it.
        if (args.containsKey(SUB_PRODUCTS_EXTRA)) {
            subProducts = (List<ShopSubProductModel>)args.getSerializable(SUB_PRODUCTS_EXTRA);
        } else if (args.containsKey(SUB_CATEGORY_EXTRA)) {
            mSubCategory = (ShopSubProductsCategory)args.getSerializable(SUB_CATEGORY_EXTRA);
            subProducts = mSubCategory.subProducts();
            updateSubCategoryFreeCounter();
        } else {
            subProducts = new ArrayList<>();
        }

        // The button is built in code from the controller's template and tinted with the brand
        // color; clicks come to onClick.
        View actionButton = mMenuController.getTemplate().createAddToCartButton(this.getContext(), mActionButtonHolder, mMenuController.getBrandColor());
        actionButton.setOnClickListener(this);
        mActionButtonHolder.addView(actionButton);

        // Passing this as the update listener is what makes the adapter call update() after picks.
        mAdapter = new SubProductAdapter(mProduct, subProducts, mMenuController, null, this, true, false);

        RecyclerInitHelper recyclerInitHelper = new RecyclerInitHelper(mSubProductRecycler);
        recyclerInitHelper.setHasFixedSize()
                .setLinearLayout()
                .setAdapter(mAdapter);
    }

    /**
     * Builds the line from five parts joined by TextUtils.concat, with only the middle part
     * colored. For example, with numberOfFree 3 it reads the YOU_CAN_SELECT text, then a colored
     * "3" plus the FREE text, then PRODUCTS_FROM_THIS_LIST. At 0 the view is hidden, but its text
     * is still set.
     */
    private void updateSubCategoryFreeCounter() {
        Logger.v(TAG, "updateSubCategoryFreeCounter");
        mFreeCounterText.setVisibility(mSubCategory.numberOfFree() == 0 ? View.GONE : View.VISIBLE);
        CharSequence[] items = new CharSequence[] {
                mStrYouCanSelect,
                " ",
                mSpanGenerator.create(mSubCategory.numberOfFree() + " " + mStrFree),
                " ",
                mStrProductFromThisList };
        mFreeCounterText.setText(TextUtils.concat(items));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Without a sub-category the title is the generic SUBPRODUCTS string; otherwise it is the
        // category's name.
        if (mSubCategory == null) {
            getActivity().setTitle(R.string.SUBPRODUCTS);
        } else {
            getActivity().setTitle(mSubCategory.name());
        }
    }

    @Override
    public void onClick(View v) {
        Logger.v(TAG, "onClick");
        MultiplyClickPreventor.prevent(v);

        // The dialog is told whether the list came from a sub-category.
        ShoppingDialogFragment shoppingDialog = ShoppingDialogFragment.newInstance(mSubCategory != null);
        shoppingDialog.show(getChildFragmentManager(), ShoppingDialogFragment.TAG);
    }

    /**
     * Called by the adapter. It refreshes the free-pick count first, then posts the redraw to the
     * recycler's message queue so it runs after the caller's current pass instead of inside it.
     */
    @Override
    public void update() {
        Logger.v(TAG, "onActionButtonClicked");
        if (mSubCategory != null) {
            updateSubCategoryFreeCounter();
        }
        mSubProductRecycler.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToSubCategoriesEvent(GoToSubCategoriesEvent event) {
        // Pops every entry above the one named SubProductCategoryListFragment.TAG and leaves that
        // entry on top, because the flags are 0 rather than POP_BACK_STACK_INCLUSIVE.
        getFragmentManager().popBackStackImmediate(SubProductCategoryListFragment.TAG, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoShopCategoriesEvent(GoToShopCategoriesEvent event) {
        // The cart is updated before navigating away. The home page is opened first, then the shop
        // category on top of it.
        finishAddProduct();
        mMenuController.getNavigationController().goHomePage();
        mMenuController.getNavigationController().goShopCategory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToCartEvent(GoToCartEvent event) {
        finishAddProduct();
        mMenuController.getNavigationController().goMyCart();
    }

    /**
     * Copies the picked sub-products into the product before handing it to the cart manager, so
     * the cart receives the picks. The free counts of the product's sub-categories are refreshed
     * only after that.
     */
    private void finishAddProduct() {
        mProduct.fillPickedSubProducts();
        MyCartManager.onProductAddedToCart(mMenuController, mProduct);
        mProduct.refreshSubCategoriesNumberOfFree();
    }
}
