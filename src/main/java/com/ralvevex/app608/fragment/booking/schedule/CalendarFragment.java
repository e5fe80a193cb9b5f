/*
 * Hosts a two-step date and time picker in one container by swapping a month pager and an hour
 * picker as child fragments. On creation it takes the parent fragment's time listener and its
 * staff and services providers, and it reuses any child fragments that the child manager already
 * holds under their tags. The month pager is shown once the view exists. A picked day hides it and
 * shows the hour picker with that date, and a back-to-month call reverses the swap, with each swap
 * also changing the title text. Staff and services queries and the final time selection go
 * straight through to the parent, so children see the parent's picks.
 */
package com.ralvevex.app608.fragment.booking.schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.fragment.booking.PickedServicesProvider;
import com.ralvevex.app608.fragment.booking.PickedStaffProvider;
import com.ralvevex.app608.fragment.booking.schedule.hourpicker.HourPickerFragment;
import com.ralvevex.app608.fragment.booking.schedule.monthpager.MonthPagerFragment;
import com.ralvevex.app608.model.booking.BookingDateModel;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.FragmentUtils;
import com.ralvevex.app608.util.Logger;

import java.util.List;

public class CalendarFragment extends Fragment implements OnDayPickedListener, OnBackToMonthListener, PickedStaffProvider, PickedServicesProvider, OnTimeSelectedListener {

    private static final String TAG = CalendarFragment.class.getSimpleName();

    /**
     * Bound in onCreateView, which must happen before either show method runs, since each of them
     * sets this view's text.
     */
    @BindView(R.id.fragment_title)
    TextView mFragmentTitleView;
    @BindString(R.string.CHOOSE_DATE)
    String mChooseDate;
    @BindString(R.string.CHOOSE_HOUR)
    String mChooseHour;

    /**
     * Both child instances live as long as this fragment; swapping only hides and shows them, so
     * their state survives going back and forth.
     */
    private MonthPagerFragment mMonthPagerFragment;
    private HourPickerFragment mHourPickerFragment;
    /**
     * Resolved from the parent fragment in onCreate; the relaying methods below depend on them and
     * must not be called before then.
     */
    private PickedStaffProvider mPickedStaffProvider;
    private PickedServicesProvider mPickedServicesProvider;
    private OnTimeSelectedListener mOnTimeSelectedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        Fragment parentFragment = getParentFragment();
        mOnTimeSelectedListener = CastHelper.castFragment(parentFragment, OnTimeSelectedListener.class);
        mPickedStaffProvider = CastHelper.castFragment(parentFragment, PickedStaffProvider.class);
        mPickedServicesProvider = CastHelper.castFragment(parentFragment, PickedServicesProvider.class);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // After recreation the child manager already holds the earlier children under these tags;
        // reusing them keeps a second copy from being added to the container.
        MonthPagerFragment restoredMonthPager = (MonthPagerFragment) childFragmentManager.findFragmentByTag(MonthPagerFragment.TAG);
        HourPickerFragment restoredHourPicker = (HourPickerFragment) childFragmentManager.findFragmentByTag(HourPickerFragment.TAG);
        mMonthPagerFragment = restoredMonthPager != null ? restoredMonthPager : MonthPagerFragment.newInstance();
        mHourPickerFragment = restoredHourPicker != null ? restoredHourPicker : HourPickerFragment.newInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        showMonthViewPagerFragment();
    }

    /**
     * Reached from onViewCreated and onBackToMonth. On the first call the hour picker is not yet
     * added, so nothing is hidden and no slide animation is set. The month pager is added under
     * its tag, which onCreate searches for after recreation.
     */
    private void showMonthViewPagerFragment() {
        Logger.v(TAG, "showMonthViewPagerFragment");
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (mHourPickerFragment.isAdded()) {
            FragmentUtils.addSlideOutAnimation(transaction);
            transaction.hide(mHourPickerFragment);
        }
        // Once added, the pager is only shown again rather than added a second time.
        if (mMonthPagerFragment.isAdded()) {
            transaction.show(mMonthPagerFragment);
        } else {
            transaction.add(R.id.fragment_container, mMonthPagerFragment, MonthPagerFragment.TAG);
        }
        // commit runs asynchronously, so the title below changes before the swap appears on
        // screen.
        transaction.commit();
        mFragmentTitleView.setText(mChooseDate);
    }

    /**
     * Mirrors the month swap: the pager is hidden with a slide if present, and the hour picker is
     * added on first use and only shown after that.
     */
    private void showHourPickerFragment(BookingDateModel bookingDateModel) {
        Logger.v(TAG, "showHourPickerFragment");
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (mMonthPagerFragment.isAdded()) {
            FragmentUtils.addSlideInAnimation(transaction);
            transaction.hide(mMonthPagerFragment);
        }
        if (mHourPickerFragment.isAdded()) {
            transaction.show(mHourPickerFragment);
        } else {
            transaction.add(R.id.fragment_container, mHourPickerFragment, HourPickerFragment.TAG);
        }
        transaction.commit();
        // The date is pushed on every day pick, whether the picker was just added or only shown
        // again.
        mHourPickerFragment.setDate(bookingDateModel.date());
        mFragmentTitleView.setText(mChooseHour);
    }

    @Override
    public void onDayPicked(BookingDateModel bookingDateModel) {
        Logger.v(TAG, "onDayPicked");
        showHourPickerFragment(bookingDateModel);
    }

    @Override
    public void onBackToMonth() {
        Logger.v(TAG, "onBackToMonth");
        showMonthViewPagerFragment();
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
    public void onTimeSelected(long bookingDate, int groupDuration) {
        Logger.v(TAG, "onTimeSelected, " + bookingDate);
        mOnTimeSelectedListener.onTimeSelected(bookingDate, groupDuration);
    }

}
