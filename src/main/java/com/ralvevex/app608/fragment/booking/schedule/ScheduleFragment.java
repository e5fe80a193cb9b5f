/*
 * Shows the schedule step of a booking flow: a row of tab pictures with the schedule tab drawn as
 * pressed, and a container into which a CalendarFragment is placed on request. The activity
 * supplies the brand colour used to tint the tabs. The parent fragment supplies the tab click
 * listeners, the staff and services providers and a time listener. CalendarFragment, as this
 * fragment's child, queries staff and services through it and reports a chosen time back to it.
 * That time and duration are kept here for pickedDate and pickedGroupDuration and are then passed
 * on to the parent.
 */
package com.ralvevex.app608.fragment.booking.schedule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.OnNextTabEnabledListener;
import com.ralvevex.app608.fragment.booking.OnServiceTabClickedListener;
import com.ralvevex.app608.fragment.booking.OnStaffTabClickedListener;
import com.ralvevex.app608.fragment.booking.PickedDateProvider;
import com.ralvevex.app608.fragment.booking.PickedGroupDurationProvider;
import com.ralvevex.app608.fragment.booking.PickedServicesProvider;
import com.ralvevex.app608.fragment.booking.PickedStaffProvider;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.Logger;

import java.util.List;

public class ScheduleFragment extends Fragment implements OnNextTabEnabledListener, PickedStaffProvider, PickedServicesProvider, PickedDateProvider, PickedGroupDurationProvider, OnTimeSelectedListener {

    public static final String TAG = ScheduleFragment.class.getSimpleName();

    @BindView(R.id.choose_staff)
    ImageView mChooseStaffTabPicture;
    @BindView(R.id.service)
    ImageView mServiceTabPicture;
    @BindView(R.id.schedule)
    ImageView mScheduleTabPicture;

    private OnStaffTabClickedListener mOnStaffTabClickedListener;
    private OnServiceTabClickedListener mOnServiceTabClickedListener;
    private PickedStaffProvider mPickedStaffProvider;
    private PickedServicesProvider mPickedServicesProvider;
    private OnTimeSelectedListener mOnTimeSelectedListener;
    private MenuController mMenuController;

    /**
     * Hold the last values passed to onTimeSelected; both stay zero until a time is chosen, so
     * pickedDate and pickedGroupDuration return 0 before then.
     */
    private long mPickedTime;
    private int mGroupDuration;

    /**
     * Returns a fragment with an empty argument bundle; its data comes from the parent fragment
     * and the activity instead.
     */
    public static ScheduleFragment newInstance() {
        ScheduleFragment fragment = new ScheduleFragment();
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
        Fragment parentFragment = getParentFragment();
        mOnStaffTabClickedListener = CastHelper.castFragment(parentFragment, OnStaffTabClickedListener.class);
        mOnServiceTabClickedListener = CastHelper.castFragment(parentFragment, OnServiceTabClickedListener.class);
        mPickedStaffProvider = CastHelper.castFragment(parentFragment, PickedStaffProvider.class);
        mPickedServicesProvider = CastHelper.castFragment(parentFragment, PickedServicesProvider.class);
        mOnTimeSelectedListener = CastHelper.castFragment(parentFragment, OnTimeSelectedListener.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_booking_schedule, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // The schedule tab is the current one, so only it gets the pressed icon and circular
        // background. For that tab the background takes the brand tint, while the other two tabs
        // tint their icons.
        mScheduleTabPicture.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_schedule_pressed));
        mScheduleTabPicture.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circular_shape));
        ColorFilterHelper.colorifyDrawable(mChooseStaffTabPicture.getDrawable(), mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mServiceTabPicture.getDrawable(), mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mScheduleTabPicture.getBackground(), mMenuController.getBrandColor());
    }

    /**
     * replace swaps out whatever sits in the calendar container, so repeated calls leave one
     * CalendarFragment, and each new one starts again at the month pager. It is added without a
     * tag, so it is not looked up later.
     */
    private void initCalendar() {
        Logger.v(TAG, "initCalendar");
        getChildFragmentManager().beginTransaction()
                .replace(R.id.calendar_container, new CalendarFragment())
                .commit();
    }

    /**
     * Wired through the binding's click listener; hands the tap to the parent without changing any
     * state here.
     */
    @OnClick(R.id.choose_staff_button)
    public void onStaffTabClicked() {
        Logger.v(TAG, "onStaffTabClicked");
        mOnStaffTabClickedListener.onStaffTabClicked();
    }

    /**
     * Likewise forwards the service tab tap to the parent listener.
     */
    @OnClick(R.id.service_button)
    public void onServiceTabClicked() {
        Logger.v(TAG, "onServiceScheduleClicked");
        mOnServiceTabClickedListener.onServiceTabClicked();
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread; the calendar appears only after the posted task runs.
     */
    public void showCalendar() {
        Logger.v(TAG, "showCalendar");
        // defer the child transaction to a later message loop pass
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initCalendar();
            }
        });
    }

    @Override
    public boolean onNextTabEnabled() {
        return false;
    }

    @Override
    public BookingStaffModel pickedStaff() {
        return mPickedStaffProvider.pickedStaff();
    }

    @Override
    public List<BookingServiceModel> pickedServices() {
        return mPickedServicesProvider.pickedServices();
    }

    @Override
    public long pickedDate() {
        return mPickedTime;
    }

    @Override
    public int pickedGroupDuration() {
        return mGroupDuration;
    }

    @Override
    public void onTimeSelected(long bookingStartTime, int groupDuration) {
        Logger.v(TAG, "onTimeSelected, " + bookingStartTime);
        mPickedTime = bookingStartTime;
        mGroupDuration = groupDuration;
        mOnTimeSelectedListener.onTimeSelected(bookingStartTime, groupDuration);
    }

}
