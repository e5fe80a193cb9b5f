/*
 * Lays out staff cells from the fragment's list and checks the cell whose staff equals the
 * listener's pickedStaff(). A tap reports that staff through onStaffChanged and then redraws the
 * whole grid, so every cell reads the pick again from the provider. The cell size is passed to
 * each bind and can be changed with setStaffSize.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.OnStaffChangedListener;
import com.ralvevex.app608.fragment.booking.PickedStaffProvider;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.recycler.holder.booking.StaffViewHolder;

import java.util.List;

/**
 * Grid of staff cells; the cell of the picked staff is checked, and a tap reports that staff as
 * the new pick. The list is the fragment's own and is changed there.
 */
public class StaffAdapter extends RecyclerView.Adapter<StaffViewHolder> {

    public interface OnStaffClickedListener {
        void onStaffClicked();
    }

    private final List<BookingStaffModel> mStaffList;
    private final MenuController mMenuController;
    private final OnStaffChangedListener mOnStaffChangedListener;
    private final PickedStaffProvider mPickedStaffProvider;
    /**
     * The cell size passed to each bind. It is not final so that setStaffSize can replace it.
     */
    private int mStaffSize;

    /**
     * The listener both receives the new pick and tells which staff is picked.
     */
    public <L extends OnStaffChangedListener & PickedStaffProvider> StaffAdapter(List<BookingStaffModel> staffList,
            MenuController menuController, int staffSize, L listener) {
        mStaffList = staffList;
        mMenuController = menuController;
        mStaffSize = staffSize;
        mOnStaffChangedListener = listener;
        // The same object fills both fields, so the pick is reported and read through one
        // listener.
        mPickedStaffProvider = listener;
    }

    /**
     * This affects only cells bound after the call; the caller must notify the adapter for cells
     * already on screen to take the new size.
     */
    public void setStaffSize(int staffSize) {
        mStaffSize = staffSize;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff, parent, false);
        return new StaffViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, int position) {
        final BookingStaffModel staff = mStaffList.get(position);
        // Uses equals, so a staff equal to the pick is checked even when it is a different object.
        // A null pick leaves every cell unchecked.
        boolean isChecked = staff.equals(mPickedStaffProvider.pickedStaff());
        holder.bind(staff, mStaffSize, new OnStaffClickedListener() {
            @Override
            public void onStaffClicked() {
                mOnStaffChangedListener.onStaffChanged(staff);
                // Runs after onStaffChanged, so the rebind reads the new pick and the check mark
                // moves to it.
                notifyDataSetChanged();
            }
        }, isChecked);
    }

    @Override
    public int getItemCount() {
        return mStaffList.size();
    }
}
