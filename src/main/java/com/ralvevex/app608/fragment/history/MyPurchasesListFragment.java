/*
 * Shows the purchase history in a vertical RecyclerView with dividers and removes a purchase by id
 * when asked. newInstance puts the list into the fragment arguments. onAttach takes the
 * MenuController from the activity, onCreateView binds mRecycler, and onViewCreated reads the list
 * and attaches a PurchaseHistoryAdapter. deletePurchase edits mPurchases and notifies mAdapter;
 * before onViewCreated the list is null and the call does nothing.
 */
package com.ralvevex.app608.fragment.history;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.ralvevex.app608.model.history.PurchaseModel;
import com.ralvevex.app608.recycler.adapter.shop.PurchaseHistoryAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;

import java.io.Serializable;
import java.util.List;

public class MyPurchasesListFragment extends Fragment {
    private static final String TAG = MyPurchasesListFragment.class.getSimpleName();

    /**
     * The argument key shared by newInstance and onViewCreated.
     */
    private static final String PURCHASES_EXTRA = "PURCHASES_EXTRA";

    @BindView(R.id.recycler) RecyclerView mRecycler;

    private MenuController mMenuController;

    private List<PurchaseModel> mPurchases;
    private RecyclerView.Adapter mAdapter;

    public static MyPurchasesListFragment newInstance(List<PurchaseModel> myPurchases) {
        MyPurchasesListFragment listFragment = new MyPurchasesListFragment();
        Bundle args = new Bundle();
        // If the list class is not Serializable, this cast throws ClassCastException.
        args.putSerializable(PURCHASES_EXTRA, (Serializable)myPurchases);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The activity must act as a MenuController; the adapter receives it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.recycler_layout, container, false);
        // Binding assigns mRecycler before onViewCreated uses it.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // This is an unchecked cast of the list stored under PURCHASES_EXTRA.
        mPurchases = (List<PurchaseModel>)getArguments().getSerializable(PURCHASES_EXTRA);
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        // The adapter gets mPurchases; deletePurchase notifies it after each change to that list.
        mAdapter = new PurchaseHistoryAdapter(mPurchases, mMenuController);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Finds the purchase by id, not by position, and removes only the first match. An unknown id
     * leaves the list unchanged.
     */
    public void deletePurchase(int purchaseId) {
        if (mPurchases != null) {
            PurchaseModel purchase = null;
            for (int i = 0; i < mPurchases.size(); ++i) {
                purchase = mPurchases.get(i);
                if (purchase.id() == purchaseId) {
                    mPurchases.remove(purchase);
                    // The loop index is the removed row, so only that row is taken out of the
                    // view.
                    mAdapter.notifyItemRemoved(i);
                    // The loop ends right after the removal because the later elements have
                    // shifted down by one.
                    break;
                }
            }
        }
    }
}
