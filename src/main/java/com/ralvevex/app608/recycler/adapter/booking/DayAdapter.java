/*
 * Lays out the day cells of one booking month from the caller's list, one cell per
 * BookingDateModel. Each holder is given this adapter along with the click listener, so a tap can
 * report both the chosen date and the adapter whose grid shows it.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.booking.BookingDateModel;
import com.ralvevex.app608.recycler.holder.booking.DayViewHolder;

import java.util.List;

/**
 * The cells of one booking month; a tap on a free day goes to the listener with this adapter, so
 * the grid can be redrawn.
 */
public class DayAdapter extends RecyclerView.Adapter<DayViewHolder> {

    /**
     * The adapter argument is the one that owns the tapped cell, so the listener can refresh that
     * grid after the pick changes.
     */
    public interface OnDateModelClickedListener {
        void onDateModelClicked(BookingDateModel dateModel, RecyclerView.Adapter adapter);
    }

    private final List<BookingDateModel> mDays;
    private final MenuController mMenuController;
    private final OnDateModelClickedListener mOnDateModelClickedListener;

    public DayAdapter(List<BookingDateModel> days, MenuController menuController,
                      OnDateModelClickedListener onDateModelClickedListener) {
        mDays = days;
        mMenuController = menuController;
        mOnDateModelClickedListener = onDateModelClickedListener;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false);
        // Passing this lets the holder hand the listener the adapter its own cell belongs to.
        return new DayViewHolder(view, mMenuController, mOnDateModelClickedListener, this);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        holder.bind(mDays.get(position));
    }

    @Override
    public int getItemCount() {
        // The caller's list is used as given, so its size is the number of cells.
        return mDays.size();
    }
}
