/*
 * Shows one booking service category by name and, when its row is tapped, passes that category to
 * the listener given at construction. bind() must have run before a tap, because the click handler
 * reads the category it stores.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.fragment.booking.OnSwitchedToServiceCategoryItemsListener;
import com.ralvevex.app608.model.booking.BookingCategoryModel;

public class ServiceCategoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.service_category_title)
    TextView mTitleView;

    /**
     * Replaced on each bind(), so a recycled holder reports the category it currently shows.
     */
    private BookingCategoryModel mCategory;

    private final OnSwitchedToServiceCategoryItemsListener mOnSwitchedToServiceCategoryItemsListener;

    public ServiceCategoryViewHolder(View itemView, OnSwitchedToServiceCategoryItemsListener onSwitchedToServiceCategoryItemsListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        mOnSwitchedToServiceCategoryItemsListener = onSwitchedToServiceCategoryItemsListener;
    }

    public void bind(BookingCategoryModel category) {
        mCategory = category;
        mTitleView.setText(category.name());
    }

    @SuppressWarnings({"unused", "UnusedReturnValue"})
    @OnClick(R.id.service_category_root)
    void onCategoryClicked() {
        // No null check: a null listener passed to the constructor fails here on the first tap.
        mOnSwitchedToServiceCategoryItemsListener.onSwitchedToServiceCategoryItems(mCategory);
    }

}
