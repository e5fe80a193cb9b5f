/*
 * Shows the sub-product categories of one product, a message naming the categories that include
 * free items, and an add-to-cart button. The product comes from the arguments Bundle and is read
 * in onViewCreated. The same product object and the MenuController are handed to
 * SubProductCategoryAdapter for the list. The message is built from colored spans: the word FREE
 * and each category name are colored, while the joining text is not. The add-to-cart button comes
 * from the MenuController's template. A click fills the picked sub-products, passes the product to
 * MyCartManager and then refreshes the free counts on it.
 */
package com.ralvevex.app608.fragment.shop.subproduct;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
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
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductsCategory;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.adapter.shop.SubProductCategoryAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColoredSpannableGenerator;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.MultiplyClickPreventor;
import com.ralvevex.app608.util.RecyclerInitHelper;

import java.util.ArrayList;
import java.util.List;

public class SubProductCategoryListFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = SubProductCategoryListFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the product and onViewCreated reads it back.
     */
    private static final String PRODUCT_EXTRA = "PRODUCT_EXTRA";

    /**
     * Set in onAttach and used by onViewCreated and onClick, so the host activity must implement
     * MenuController.
     */
    private MenuController mMenuController;

    @BindView(R.id.sub_product_category_recycler) RecyclerView mSubProductCategoryRecycler;
    @BindView(R.id.free_sub_products_message) TextView mFreeSubProductsMessage;
    @BindView(R.id.action_button_holder) FrameLayout mActionButtonHolder;
    @BindString(R.string.THIS_PRODUCT_HAS) String mStrThisProductHas;
    @BindString(R.string.FREE) String mStrFree;
    @BindString(R.string.SUBPRODUCTS_IN_SUBCATEGORY) String mStrSubProductsInSubcategory;
    @BindColor(R.color.free_sub_products) int mFreeSubProductColor;
    @BindString(R.string.AND) String mStrAnd;

    /**
     * Created in onViewCreated from mFreeSubProductColor; every colored span in the message comes
     * from it.
     */
    private ColoredSpannableGenerator mSpanGenerator;
    /**
     * The adapter gets this same reference, and onClick later calls fillPickedSubProducts and
     * refreshSubCategoriesNumberOfFree on it.
     */
    private ShopProductModel mProduct;

    public static SubProductCategoryListFragment newInstance(ShopProductModel product) {
        SubProductCategoryListFragment fragment = new SubProductCategoryListFragment();

        Bundle bundle = new Bundle();
        // putSerializable requires ShopProductModel to be Serializable.
        bundle.putSerializable(PRODUCT_EXTRA, product);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_sub_product_category_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // Must be created before initFreeSubProductsMessage below, which calls it for every span.
        mSpanGenerator = new ColoredSpannableGenerator(mFreeSubProductColor);

        Bundle bundle = getArguments();
        mProduct = (ShopProductModel) bundle.getSerializable(PRODUCT_EXTRA);

        new RecyclerInitHelper(mSubProductCategoryRecycler)
                .setHasFixedSize()
                .addFourSquareBorderDivider()
                .setLinearLayout()
                .setAdapter(new SubProductCategoryAdapter(mProduct, mMenuController));

        initFreeSubProductsMessage(mProduct.subProductCategories());

        // The template builds the button with the holder and brand color, and it is then added to
        // the holder explicitly.
        View actionButton = mMenuController.getTemplate().createAddToCartButton(getContext(), mActionButtonHolder, mMenuController.getBrandColor());
        actionButton.setOnClickListener(this);
        mActionButtonHolder.addView(actionButton);
    }

    private void initFreeSubProductsMessage(List<ShopSubProductsCategory> subProducts) {
        List<String> freeSubProducts = getFreeSubCategories(subProducts);
        // With no free categories the message is left untouched, so it keeps whatever visibility
        // the layout gives it.
        if (!freeSubProducts.isEmpty()) {
            mFreeSubProductsMessage.setVisibility(View.VISIBLE);

            Spannable formattedFreeWord = mSpanGenerator.create(mStrFree.toUpperCase());
            CharSequence joinedSubCategories = getJoinedSubCategories(freeSubProducts);

            // The pieces are joined with single spaces: THIS_PRODUCT_HAS, the colored uppercase
            // FREE, SUBPRODUCTS_IN_SUBCATEGORY, then the joined names; TextUtils.concat keeps the
            // spans intact.
            final CharSequence message = TextUtils.concat(mStrThisProductHas, " ", formattedFreeWord, " ",
                    mStrSubProductsInSubcategory, " ", joinedSubCategories);

            mFreeSubProductsMessage.setText(message);
        }
    }

    /**
     * Collects category names in input order, keeping only those whose numberOfFree is above zero;
     * duplicate names are kept.
     */
    private List<String> getFreeSubCategories(List<ShopSubProductsCategory> subProducts) {
        List<String> freeSubProducts = new ArrayList<>();
        for (ShopSubProductsCategory category : subProducts) {
            if (category.numberOfFree() > 0) {
                freeSubProducts.add(category.name());
            }
        }
        return freeSubProducts;
    }

    /**
     * Builds the name list in natural language; for example ["A"] gives A, ["A","B"] gives A and
     * B, and ["A","B","C"] gives A, B and C.
     */
    private CharSequence getJoinedSubCategories(List<String> freeSubProducts) {
        CharSequence result = "";
        // The caller only passes a non-empty list; an empty one would fall through to the loop and
        // return the empty string.
        switch (freeSubProducts.size()) {
            case 1:
                result = mSpanGenerator.create(freeSubProducts.get(0));
                break;
            case 2:
                CharSequence left = mSpanGenerator.create(freeSubProducts.get(0));
                CharSequence right = mSpanGenerator.create(freeSubProducts.get(1));
                result = TextUtils.concat(left, " ", mStrAnd, " ", right);
                break;
            default:
                // Trace for three names: i 0 adds A with no delimiter, i 1 adds a comma and B, i 2
                // adds AND and C.
                for (int i = 0; i < freeSubProducts.size(); i++) {
                    String str = "";
                    if (i == 0) {
                        // no delimiter before the first item
                    } else if (i == (freeSubProducts.size() - 1)) {
                        str =  " " + mStrAnd + " ";
                    } else {
                        str = ", ";
                    }
                    CharSequence item = mSpanGenerator.create(freeSubProducts.get(i));
                    // Only the name is colored; the delimiter is concatenated as plain text.
                    result = TextUtils.concat(result, str, item);
                }
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Set on every resume, so the title is restored when this screen comes back into view.
        getActivity().setTitle(R.string.SUBCATEGORIES);
    }

    @Override
    public void onClick(View v) {
        Logger.v(TAG, "onActionButtonClicked");
        MultiplyClickPreventor.prevent(v);

        // The picked sub-products are filled before MyCartManager gets the product, and the free
        // counts are refreshed only after that call.
        mProduct.fillPickedSubProducts();
        MyCartManager.onProductAddedToCart(mMenuController, mProduct);
        mProduct.refreshSubCategoriesNumberOfFree();
    }
}
