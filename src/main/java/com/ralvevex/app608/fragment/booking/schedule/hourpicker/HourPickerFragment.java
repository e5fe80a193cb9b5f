/*
 * Gets its collaborators from its hosts: the MenuController from the activity on attach, and the
 * back, time-selected, staff and services callbacks from the parent fragment on create. Once the
 * view exists it builds the presenter and the hour list. A free-hours request runs when both a
 * date and the presenter exist, triggered by whichever of setDate and onViewCreated comes second.
 * Results replace the adapter's hours and move the placeholder out of loading; an error also shows
 * a toast. The adapter gets this fragment as its listener, and onTimeSelected forwards the picked
 * time to the parent.
 */
package com.ralvevex.app608.fragment.booking.schedule.hourpicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.booking.PickedServicesProvider;
import com.ralvevex.app608.fragment.booking.PickedStaffProvider;
import com.ralvevex.app608.fragment.booking.schedule.OnBackToMonthListener;
import com.ralvevex.app608.fragment.booking.schedule.OnTimeSelectedListener;
import com.ralvevex.app608.model.booking.BookingDayHour;
import com.ralvevex.app608.recycler.adapter.booking.HourAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Shows the free hours of the day picked in the month pager; a tapped hour is passed up as the
 * booking start time, and the back row returns to the month pager.
 */
public class HourPickerFragment extends BaseFragment implements HourPickerContract.View {

    public static final String TAG = HourPickerFragment.class.getSimpleName();

    private MenuController mMenuController;
    private OnBackToMonthListener mOnBackToMonthListener;
    private OnTimeSelectedListener mOnTimeSelectedListener;
    private PickedStaffProvider mPickedStaffProvider;
    private PickedServicesProvider mPickedServicesProvider;
    private HourPickerContract.Presenter mPresenter;

    private PlaceholderView mPlaceholder;
    private HourAdapter mAdapter;

    /**
     * Set by setDate, which may run before the view exists; the hours are then loaded in
     * onViewCreated.
     */
    private Calendar mDate;

    /**
     * The arguments bundle stays empty; the day arrives later through setDate.
     */
    public static HourPickerFragment newInstance() {
        HourPickerFragment fragment = new HourPickerFragment();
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
        // All four callbacks come from the parent fragment, not from the activity.
        Fragment parentFragment = getParentFragment();
        mOnBackToMonthListener = CastHelper.castFragment(parentFragment, OnBackToMonthListener.class);
        mOnTimeSelectedListener = CastHelper.castFragment(parentFragment, OnTimeSelectedListener.class);
        mPickedStaffProvider = CastHelper.castFragment(parentFragment, PickedStaffProvider.class);
        mPickedServicesProvider = CastHelper.castFragment(parentFragment, PickedServicesProvider.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_hour_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // The presenter is created here and not in onCreate, so a non-null mPresenter also means
        // the adapter and placeholder exist; setDate relies on this to decide whether it can
        // request now.
        mPresenter = new HourPickerPresenter(this, mMenuController);

        mPlaceholder = (PlaceholderView) view.findViewById(R.id.empty_placeholder);
        mPlaceholder.setColor(mMenuController.getBrandColor());
        RecyclerViewWithEmptyPlaceholder recycler = (RecyclerViewWithEmptyPlaceholder) view.findViewById(R.id.recycler);
        recycler.setEmptyView(mPlaceholder);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes this fragment as its time-selected listener, so a tapped hour reaches
        // onTimeSelected below.
        mAdapter = new HourAdapter(mMenuController, this);
        recycler.setAdapter(mAdapter);

        view.findViewById(R.id.back_to_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBackToMonthListener.onBackToMonth();
            }
        });

        if (mDate != null) {
            requestFreeHours();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * date is the picked day's GMT midnight, as the month grid keeps it.
     */
    public void setDate(Calendar date) {
        Logger.v(TAG, "setDate");
        mDate = date;
        // Before onViewCreated the request waits, because requestFreeHours needs the adapter,
        // placeholder and presenter.
        if (mPresenter != null) {
            requestFreeHours();
        }
    }

    private void requestFreeHours() {
        // The previous day's hours go at once, so they cannot be picked for the new day.
        mAdapter.setHours(Collections.<BookingDayHour>emptyList());
        mPlaceholder.showLoading();
        // Staff and services are read again from the parent on each request, so changes there
        // apply to the next day picked; the day goes as epoch milliseconds.
        mPresenter.requestFreeHours(mPickedStaffProvider.pickedStaff(), mPickedServicesProvider.pickedServices(),
                mDate.getTimeInMillis());
    }

    @Override
    public void onRequestFreeHoursSuccess(List<BookingDayHour> hours) {
        Logger.v(TAG, "onRequestFreeHoursSuccess");
        // The placeholder leaves its loading state before the hours are set, so an empty list
        // leaves its text showing.
        mPlaceholder.showText();
        mAdapter.setHours(hours);
    }

    @Override
    public void onRequestFreeHoursError(@Nullable Integer errorId, @Nullable String errorMsg) {
        Logger.v(TAG, "onRequestFreeHoursError");
        // The list stays empty after an error because requestFreeHours already cleared it.
        mPlaceholder.showText();
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void onTimeSelected(long bookingStartTime, int groupDuration) {
        Logger.v(TAG, "onTimeSelected, " + bookingStartTime);
        // Both values pass through unchanged to the parent's listener.
        mOnTimeSelectedListener.onTimeSelected(bookingStartTime, groupDuration);
    }
}
