/*
 * Shows the services of one picked category: its title and a vertical list of the category's
 * services followed by its group services. Category updates and redraws are posted to the main
 * thread. Pressing back asks the parent fragment to return to the category list. An add tap on a
 * service is passed to the parent together with the category the service came from.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.OnServiceAddedListener;
import com.ralvevex.app608.fragment.booking.OnSwitchedToServiceCategoryListener;
import com.ralvevex.app608.model.booking.BookingCategoryModel;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.recycler.adapter.booking.ServiceItemAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemsFragment extends Fragment implements ServiceItemAdapter.OnAddClickedListener {

    public static final String TAG = ServiceItemsFragment.class.getSimpleName();

    /**
     * A main-looper handler, so setCategory and updateItems may be called from any thread.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    @BindView(R.id.services_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.category_title)
    TextView mCategoryTitle;

    private OnSwitchedToServiceCategoryListener mOnSwitchedToServiceCategoryListener;
    private MenuController mMenuController;

    private OnServiceAddedListener mOnServiceAddedListener;
    private RecyclerView.Adapter mAdapter;
    /**
     * Shared with the adapter and refilled in place by onCategoryReceived, so the adapter keeps
     * the same list.
     */
    private List<BookingServiceModel> mServices = new ArrayList<>();
    /**
     * Remembered so onAddClicked can tell the parent which category the added service belongs to;
     * null until a category has been received.
     */
    private BookingCategoryModel mCategory;

    public static ServiceItemsFragment newInstance() {
        ServiceItemsFragment fragment = new ServiceItemsFragment();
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

        Logger.v(TAG, "onCreate");

        Fragment parentFrgmnt = getParentFragment();
        mOnSwitchedToServiceCategoryListener = CastHelper.castFragment(parentFrgmnt,
                OnSwitchedToServiceCategoryListener.class);
        // The same parent fragment handles switching back to categories and takes the added
        // services.
        mOnServiceAddedListener = CastHelper.castFragment(parentFrgmnt, OnServiceAddedListener.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_booking_service_items, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.v(TAG, "onViewCreated");
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new ServiceItemAdapter(mServices, mMenuController, this);
        mRecycler.setAdapter(mAdapter);
    }

    @OnClick(R.id.back_to_categories)
    public void onBackToCategoriesClicked() {
        mOnSwitchedToServiceCategoryListener.onSwitchedToServiceCategory();
    }

    /**
     * Redraws the current items on the main thread without changing the list.
     */
    public void updateItems() {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The runnable needs the views and the adapter created in onCreateView and onViewCreated, so
     * this must not run before them.
     */
    public void setCategory(final BookingCategoryModel category) {
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                onCategoryReceived(category);
            }
        });
    }

    private void onCategoryReceived(BookingCategoryModel category) {
        mCategory = category;

        mCategoryTitle.setText(category.name());
        // The old category's items are cleared first; regular services then come before group
        // services, so adapter positions follow that order.
        mServices.clear();
        mServices.addAll(category.services());
        mServices.addAll(category.groupServices());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClicked(BookingServiceModel model, ServiceItemAdapter.AddServiceButton addBtn) {
        // The category stored by onCategoryReceived is sent together with the model and the tapped
        // button.
        mOnServiceAddedListener.onServiceAdded(model, mCategory, addBtn);
    }
}
