/*
 * Shows the services picked so far, and keeps the shared list and the rows in step through add,
 * remove and clear. Every change to the list is followed by the notify call that matches it, so a
 * single insert or removal is announced for its position and not as a full redraw. The listener is
 * passed unchanged to each holder.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.OnServiceDeselectedListener;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.recycler.holder.booking.PickedServiceViewHolder;

import java.util.List;

/**
 * The picked services. add, remove and clear change the list given here, which the caller shares;
 * with a null listener the rows have no remove button.
 */
public class PickedServiceAdapter extends RecyclerView.Adapter<PickedServiceViewHolder> {

    /**
     * The caller keeps this same list, so a change made through this adapter is also seen by the
     * caller.
     */
    private final List<BookingServiceModel> mServices;
    private final MenuController mMenuController;
    private final OnServiceDeselectedListener mOnServiceDeselectedListener;

    public PickedServiceAdapter(List<BookingServiceModel> services, MenuController menuController,
                                OnServiceDeselectedListener onServiceDeselectedListener) {
        mServices = services;
        mMenuController = menuController;
        mOnServiceDeselectedListener = onServiceDeselectedListener;
    }

    public void add(BookingServiceModel service) {
        mServices.add(service);
        // The new item is at the end, so its index is size - 1. Example: adding to two services
        // notifies position 2.
        notifyItemInserted(mServices.size() - 1);
    }

    public void remove(BookingServiceModel service) {
        // indexOf uses equals, so the first equal service is the one removed. A service that is
        // not in the list gives -1 and nothing changes.
        int position = mServices.indexOf(service);
        if (position >= 0) {
            mServices.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mServices.clear();
        // Every row is gone at once, so a full refresh is used in place of a run of removals.
        notifyDataSetChanged();
    }

    @Override
    public PickedServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picked_service, parent, false);
        return new PickedServiceViewHolder(view, mMenuController, mOnServiceDeselectedListener);
    }

    @Override
    public void onBindViewHolder(PickedServiceViewHolder holder, int position) {
        holder.bind(mServices.get(position));
    }

    @Override
    public int getItemCount() {
        return mServices.size();
    }
}
