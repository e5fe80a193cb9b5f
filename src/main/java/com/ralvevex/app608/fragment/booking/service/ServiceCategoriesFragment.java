/*
 * Lists booking service categories in a vertical recycler with dividers and a brand-colored
 * placeholder for an empty list. The fragment owns one list that it shares with the adapter.
 * setCategories and setError replace the list's contents on the main thread, so they can be called
 * from any thread. Taps on a category go from the adapter straight to the parent fragment's
 * listener.
 */
package com.ralvevex.app608.fragment.booking.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.ralvevex.app608.fragment.booking.OnSwitchedToServiceCategoryItemsListener;
import com.ralvevex.app608.model.booking.BookingCategoryModel;
import com.ralvevex.app608.recycler.adapter.booking.ServiceCategoryAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.List;

public class ServiceCategoriesFragment extends Fragment {

    public static final String TAG = ServiceCategoriesFragment.class.getSimpleName();

    /**
     * Bound to the main looper, so posted list updates run on the UI thread whichever thread calls
     * in.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Final and handed to the adapter as is; updates clear and refill it instead of replacing it,
     * so the adapter always sees the current items.
     */
    private final List<BookingCategoryModel> mServiceCategories = new ArrayList<>();

    @BindView(R.id.service_categories_recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;

    @BindView(R.id.empty_placeholder)
    PlaceholderView mPlaceholder;

    private MenuController mMenuController;
    private OnSwitchedToServiceCategoryItemsListener mOnSwitchedToServiceCategoryItemsListener;
    private RecyclerView.Adapter mAdapter;

    public static ServiceCategoriesFragment newInstance() {
        ServiceCategoriesFragment fragment = new ServiceCategoriesFragment();
        Bundle args = new Bundle();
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter built in onViewCreated receives this parent listener, so the lookup has to
        // happen in onCreate, which runs first.
        mOnSwitchedToServiceCategoryItemsListener = CastHelper.castFragment(
                getParentFragment(), OnSwitchedToServiceCategoryItemsListener.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_booking_service_categories, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        mPlaceholder.setColor(mMenuController.getBrandColor());
        // The placeholder is registered with the recycler as its empty view.
        mRecycler.setEmptyView(mPlaceholder);

        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new ServiceCategoryAdapter(mServiceCategories, mOnSwitchedToServiceCategoryItemsListener);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * The posted runnable uses mPlaceholder and mAdapter, which are only set once the view has
     * been created, so calls belong after onViewCreated.
     */
    public void setCategories(final List<BookingCategoryModel> categories) {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mPlaceholder.showText();
                mServiceCategories.clear();
                mServiceCategories.addAll(categories);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties the list the same way a load with no categories would, so an error shows up as an
     * empty list behind the placeholder.
     */
    public void setError() {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mPlaceholder.showText();
                mServiceCategories.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
