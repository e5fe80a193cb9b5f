/*
 * Shows the services of one booking in a list, with two row kinds. getItemViewType picks the kind
 * from each service's type(), onCreateViewHolder inflates the matching layout and builds its
 * holder with the shared MenuController, and onBindViewHolder binds through the holder's class.
 * The list is the caller's and is used as given, without a copy, so the caller must notify this
 * adapter after changing it.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.history.AppointmentService;
import com.ralvevex.app608.recycler.holder.booking.AppointmentGroupServiceViewHolder;
import com.ralvevex.app608.recycler.holder.booking.AppointmentSimpleServiceViewHolder;

import java.util.List;

/**
 * The services of a booking; a group service (type 1) has its own row.
 */
public class AppointmentServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values only need to differ from each other; they are what getItemViewType returns
     * and what onCreateViewHolder switches on.
     */
    private static final int TYPE_SIMPLE = 0;
    private static final int TYPE_GROUP = 1;

    private final List<AppointmentService> mServices;
    private final MenuController mMenuController;

    public AppointmentServiceAdapter(List<AppointmentService> services, MenuController menuController) {
        mServices = services;
        mMenuController = menuController;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a service whose type() is 1 gets TYPE_GROUP, and one with type 0, 2 or any
        // other value gets TYPE_SIMPLE.
        return mServices.get(position).type() == 1 ? TYPE_GROUP : TYPE_SIMPLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new AppointmentGroupServiceViewHolder(
                    inflater.inflate(R.layout.item_appointment_group_service, parent, false), mMenuController);
        }
        return new AppointmentSimpleServiceViewHolder(
                inflater.inflate(R.layout.item_appointment_service, parent, false), mMenuController);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, chooses the bind. The two agree because
        // onCreateViewHolder builds a group holder only for TYPE_GROUP.
        if (holder instanceof AppointmentGroupServiceViewHolder) {
            ((AppointmentGroupServiceViewHolder) holder).bind(mServices.get(position));
        } else {
            ((AppointmentSimpleServiceViewHolder) holder).bind(mServices.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mServices.size();
    }
}
