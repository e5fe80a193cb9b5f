/*
 * Shows the booking service categories from the caller's list, one row each. Each holder is given
 * the listener that switches to the tapped category's services. The adapter holds only the list
 * and the listener and never changes the list.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.fragment.booking.OnSwitchedToServiceCategoryItemsListener;
import com.ralvevex.app608.model.booking.BookingCategoryModel;
import com.ralvevex.app608.recycler.holder.booking.ServiceCategoryViewHolder;

import java.util.List;

/**
 * List of service categories; a tap opens the category's services through the listener.
 */
public class ServiceCategoryAdapter extends RecyclerView.Adapter<ServiceCategoryViewHolder> {

    private final List<BookingCategoryModel> mCategories;
    private final OnSwitchedToServiceCategoryItemsListener mListener;

    public ServiceCategoryAdapter(List<BookingCategoryModel> categories, OnSwitchedToServiceCategoryItemsListener listener) {
        mCategories = categories;
        // A single listener instance is kept here.
        mListener = listener;
    }

    @Override
    public ServiceCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_category, parent, false);
        // Every row holder gets this same listener.
        return new ServiceCategoryViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(ServiceCategoryViewHolder holder, int position) {
        holder.bind(mCategories.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now, so the caller must notify after changing it.
        return mCategories.size();
    }
}
