/*
 * Lists the services of one category, each with an add control. The listener gets the service
 * along with an AddServiceButton that wraps that row's root layout and button, so it can hide the
 * button or disable the row without a reference to the holder. The list comes from the caller and
 * is not changed here.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.recycler.holder.booking.ServiceItemViewHolder;

import java.util.List;

/**
 * Services of one category, each with an add button; the list is the fragment's own.
 */
public class ServiceItemAdapter extends RecyclerView.Adapter<ServiceItemViewHolder> {

    /**
     * Both arguments belong to the tapped row, so whatever the listener does with the button
     * affects only that row.
     */
    public interface OnAddClickedListener {
        void onAddClicked(BookingServiceModel service, AddServiceButton addServiceButton);
    }

    /**
     * The add controls of one row: the row itself and its add button.
     */
    public static class AddServiceButton {

        /**
         * The row's root, switched on and off together with the button in setEnabled.
         */
        private final ConstraintLayout mRoot;
        private final TextView mAddButton;

        public AddServiceButton(ConstraintLayout root, TextView addButton) {
            mRoot = root;
            mAddButton = addButton;
        }

        public void hide() {
            // GONE rather than INVISIBLE, so the button also stops taking up space in the row.
            mAddButton.setVisibility(View.GONE);
        }

        /**
         * A disabled row and button take no taps, so a service is not added twice.
         */
        public void setEnabled(boolean enabled) {
            // Both views are switched, because a tap on either of them could otherwise still get
            // through.
            mRoot.setEnabled(enabled);
            mAddButton.setEnabled(enabled);
        }
    }

    private final List<BookingServiceModel> mServices;
    private final MenuController mMenuController;
    private final OnAddClickedListener mOnAddClickedListener;

    public ServiceItemAdapter(List<BookingServiceModel> services, MenuController menuController,
                              OnAddClickedListener onAddClickedListener) {
        mServices = services;
        mMenuController = menuController;
        mOnAddClickedListener = onAddClickedListener;
    }

    @Override
    public ServiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        // Every holder is given the same listener and MenuController.
        return new ServiceItemViewHolder(view, mMenuController, mOnAddClickedListener);
    }

    @Override
    public void onBindViewHolder(ServiceItemViewHolder holder, int position) {
        holder.bind(mServices.get(position));
    }

    @Override
    public int getItemCount() {
        return mServices.size();
    }
}
