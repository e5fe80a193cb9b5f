/*
 * Shows the user's bookings, one row per AppointmentModel, from a list that the caller owns and
 * keeps changing. Every holder gets the single GMT calendar mCurrentTime, and each bind passes the
 * row's position along with the model.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.recycler.holder.booking.MyAppointmentViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * The user's bookings; the list is the fragment's own, which changes it and notifies this adapter.
 */
public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentViewHolder> {

    /**
     * Booking times are shop times written in GMT, so every row formats them against GMT.
     */
    private final Calendar mCurrentTime = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
    /**
     * This is the caller's list, used without a copy, so the caller must notify this adapter after
     * each change.
     */
    private final List<AppointmentModel> mAppointments;
    private final MenuController mMenuController;

    public MyAppointmentAdapter(List<AppointmentModel> appointments, MenuController menuController) {
        mAppointments = appointments;
        mMenuController = menuController;
    }

    @Override
    public MyAppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_appointment, parent, false);
        // The one Calendar instance made by this adapter is handed to every holder created here.
        return new MyAppointmentViewHolder(view, mCurrentTime, mMenuController);
    }

    @Override
    public void onBindViewHolder(MyAppointmentViewHolder holder, int position) {
        // The position is the one at bind time. After later inserts or removals it can be out of
        // date until the row is bound again.
        holder.bind(mAppointments.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so a change the caller has not yet notified shows up
        // here first.
        return mAppointments.size();
    }
}
