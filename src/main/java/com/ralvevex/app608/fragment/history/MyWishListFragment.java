/*
 * Shows the wish-list products and removes a product by id on request. newInstance puts the
 * products into the fragment arguments, and onAttach takes the MenuController from the activity.
 * onViewCreated reads the products and lets a DefaultTemplate set up the recycler and supply the
 * adapter. deleteProductFromWishlist edits mWishProducts and refreshes the whole adapter.
 */
package com.ralvevex.app608.fragment.history;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.model.template.DefaultTemplate;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;

import java.io.Serializable;
import java.util.List;

public class MyWishListFragment extends Fragment {
    private static final String TAG = MyWishListFragment.class.getSimpleName();

    /**
     * The argument key shared by newInstance and onViewCreated.
     */
    private static final String WISH_PRODUCTS = "WISH_PRODUCTS";

    @BindView(R.id.recycler) RecyclerView mRecycler;

    private MenuController mMenuController;

    private List<ShopProductModel> mWishProducts;
    private FilteredProductsListAdapter mAdapter;

    public static MyWishListFragment newInstance(List<ShopProductModel> wishProducts) {
        MyWishListFragment productList = new MyWishListFragment();
        Bundle args = new Bundle();
        // A list class that is not Serializable makes this cast throw ClassCastException.
        args.putSerializable(WISH_PRODUCTS, (Serializable)wishProducts);
        productList.setArguments(args);
        return productList;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The activity must act as a MenuController; the template's adapter receives it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.recycler_layout, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // This is an unchecked cast. Here mWishProducts is set, and deleteProductFromWishlist
        // relies on it.
        mWishProducts = (List<ShopProductModel>)getArguments().getSerializable(WISH_PRODUCTS);
        mRecycler.setHasFixedSize(true);
        // With no item animator, the full refresh after a deletion redraws rows without change
        // animations.
        mRecycler.setItemAnimator(null);
        AbstractTemplate template = new DefaultTemplate();
        // The template configures the recycler before the adapter it supplies is attached.
        template.initProductListRecycler(mRecycler);
        mAdapter = template.getProductListAdapter(mWishProducts, mMenuController);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * The loop only records the first product with the given id. The removal comes afterwards, so
     * the list is not changed while the for-each is still iterating over it.
     */
    public void deleteProductFromWishlist(int productId) {
        ShopProductModel productToDelete = null;
        for (ShopProductModel product : mWishProducts) {
            if (product.id() == productId) {
                productToDelete = product;
                break;
            }
        }
        // A null result means no product matched, and nothing is removed or refreshed.
        if (productToDelete != null) {
            mWishProducts.remove(productToDelete);
            // The removed index is not tracked, so the whole list is refreshed rather than a
            // single row.
            mAdapter.notifyDataSetChanged();
        }
    }
}
