/*
 * Shows a list of appointments in a vertical RecyclerView with dividers and lets the host decline
 * or delete entries. The list is passed in through the fragment arguments by newInstance. onAttach
 * takes the MenuController from the activity, and onCreateView inflates the layout and binds
 * mRecycler. onViewCreated then reads the list and attaches an adapter built from it and the
 * controller. declineAppointment and deleteAppointment edit mAppointments and then notify
 * mAdapter; both do nothing until onViewCreated has set the list.
 */
package com.ralvevex.app608.fragment.history;

import android.app.Activity;
import android.os.Bundle;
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
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.recycler.adapter.booking.MyAppointmentAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;

import java.io.Serializable;
import java.util.List;

public class MyAppointmentsListFragment extends Fragment {
    private static final String TAG = MyAppointmentsListFragment.class.getSimpleName();

    /**
     * The argument key under which newInstance stores the list and onViewCreated reads it.
     */
    private static final String APPOINTMENTS_EXTRA = "APPOINTMENTS_EXTRA";

    @BindView(R.id.recycler) RecyclerView mRecycler;

    private MenuController mMenuController;

    private List<AppointmentModel> mAppointments;
    private RecyclerView.Adapter mAdapter;

    /**
     * The cast to Serializable throws ClassCastException if the list class does not implement
     * Serializable; ArrayList does.
     */
    public static MyAppointmentsListFragment newInstance(List<AppointmentModel> myAppointments) {
        MyAppointmentsListFragment listFragment = new MyAppointmentsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(APPOINTMENTS_EXTRA, (Serializable)myAppointments);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity must act as a MenuController, which is later handed to the adapter.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.recycler_layout, container, false);
        // Binding here assigns mRecycler, which onViewCreated needs before it can configure the
        // list.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // This is an unchecked cast; the stored value must be the list that newInstance put under
        // the same key.
        mAppointments = (List<AppointmentModel>)getArguments().getSerializable(APPOINTMENTS_EXTRA);
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        // The adapter receives mAppointments, and later edits to that list are always followed by
        // a notify call on this adapter.
        mAdapter = new MyAppointmentAdapter(mAppointments, mMenuController);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * The input is a row position, not an id. With three appointments, a position of 3 or -1 is
     * ignored.
     */
    public void declineAppointment(int appointmentPosition) {
        if (mAppointments != null && appointmentPosition >= 0 && appointmentPosition < mAppointments.size()) {
            // The status is changed in place, so only that one row is redrawn.
            mAppointments.get(appointmentPosition).setStatusCancelled();
            mAdapter.notifyItemChanged(appointmentPosition);
        }
    }

    /**
     * Matches by appointment id and removes only the first match. An id that is not in the list
     * changes nothing.
     */
    public void deleteAppointment(int appointmentId) {
        if (mAppointments != null) {
            AppointmentModel appointment = null;
            for (int i = 0; i < mAppointments.size(); ++i) {
                appointment = mAppointments.get(i);
                if (appointment.id() == appointmentId) {
                    mAppointments.remove(appointment);
                    // The loop index i is the row that was removed, so the adapter can animate
                    // just that row.
                    mAdapter.notifyItemRemoved(i);
                    // Stopping right after the removal matters: the list has shifted, so i no
                    // longer points at the next element.
                    break;
                }
            }
        }
    }
}
