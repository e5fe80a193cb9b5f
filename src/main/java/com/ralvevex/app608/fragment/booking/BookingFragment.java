/*
 * Hosts a four-step booking flow (staff, services, schedule, summary) as child fragments in one
 * container. One step is shown at a time through hide/show transactions, and the current step is
 * recorded in mState. Tab clicks, staff changes and time selection arrive through the listener
 * interfaces it implements and switch steps. The done menu item advances only after the current
 * child approves through onNextTabEnabled, and the back key steps backwards. Staff and service
 * changes set refresh flags that reload the service and schedule steps the next time they are
 * shown. The summary step pulls the picked staff, services, date and group duration from the other
 * children.
 */
package com.ralvevex.app608.fragment.booking;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.schedule.OnServicesUpdatedListener;
import com.ralvevex.app608.fragment.booking.schedule.OnTimeSelectedListener;
import com.ralvevex.app608.fragment.booking.schedule.ScheduleFragment;
import com.ralvevex.app608.fragment.booking.service.service.ServiceFragment;
import com.ralvevex.app608.fragment.booking.staff.StaffFragment;
import com.ralvevex.app608.fragment.booking.summary.SummaryFragment;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.FragmentUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;

import java.util.List;

public class BookingFragment extends Fragment implements OnDrawerOptionEnabled,
        View.OnKeyListener, PickedStaffProvider, PickedServicesProvider, OnStaffChangedListener,
        PickedDateProvider, PickedGroupDurationProvider, OnServicesUpdatedListener, OnStaffTabClickedListener,
        OnServiceTabClickedListener, OnScheduleTabClickedListener, OnTimeSelectedListener, OnBookingErrorListener {

    public static final String TAG = BookingFragment.class.getSimpleName();

    /**
     * Set in onCreateOptionsMenu and null until the menu exists, hence the null checks in every
     * show method.
     */
    private MenuItem mDoneItem;

    /**
     * Host activity cast in onAttach; supplies the app config storage, the template and the brand
     * colour.
     */
    private MenuController mMenuController;

    /**
     * The four children live as long as this fragment, so hiding and showing them keeps each
     * step's state; onCreate reuses restored copies.
     */
    private StaffFragment mStaffFragment;
    private ServiceFragment mServiceFragment;
    private ScheduleFragment mScheduleFragment;
    private SummaryFragment mSummaryFragment;

    /**
     * Current step, one of the State constants. It starts at CHOOSE_STAFF_STATE (0), is changed
     * only by the show methods, and survives view re-creation because onViewCreated switches on
     * it.
     */
    private int mState = 0;

    /**
     * Set by a staff change; consumed once by showServiceFragment to reload categories for the new
     * staff.
     */
    private boolean mShouldRefreshServices = false;
    /**
     * Set by staff changes and service updates; consumed once by showScheduleFragment to redraw
     * the calendar.
     */
    private boolean mShouldRefreshSchedule = false;

    public static BookingFragment newInstance() {
        BookingFragment fragment = new BookingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        setHasOptionsMenu(true);
        // After re-creation, the child manager may already hold the children under their tags.
        // Reusing them avoids adding a second copy of each to the container, and only missing
        // children are built fresh.
        FragmentManager childFragmentManager = getChildFragmentManager();
        StaffFragment restoredStaff = (StaffFragment) childFragmentManager.findFragmentByTag(StaffFragment.TAG);
        ServiceFragment restoredService = (ServiceFragment) childFragmentManager.findFragmentByTag(ServiceFragment.TAG);
        ScheduleFragment restoredSchedule = (ScheduleFragment) childFragmentManager.findFragmentByTag(ScheduleFragment.TAG);
        SummaryFragment restoredSummary = (SummaryFragment) childFragmentManager.findFragmentByTag(SummaryFragment.TAG);
        mStaffFragment = restoredStaff != null ? restoredStaff : StaffFragment.newInstance();
        mServiceFragment = restoredService != null ? restoredService : ServiceFragment.newInstance();
        mScheduleFragment = restoredSchedule != null ? restoredSchedule : ScheduleFragment.newInstance();
        mSummaryFragment = restoredSummary != null ? restoredSummary : SummaryFragment.newInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_booking, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // Re-shows the step held in mState. A fresh fragment gets the staff step, and an unknown
        // value also falls back to it.
        switch (mState) {
            case State.CHOOSE_STAFF_STATE:
                showChooseStaffFragment();
                break;
            case State.SCHEDULE_STATE:
                showScheduleFragment();
                break;
            case State.SERVICE_STATE:
                showServiceFragment();
                break;
            case State.SUMMARY_STATE:
                showSummaryFragment();
                break;
            default:
                showChooseStaffFragment();
        }

        // The root view must be focusable and focused to receive key events; this is how onKey
        // gets the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Uses the server-configured title of navigation item 7 when it is present, and falls back
        // to the BOOK string when it is empty.
        String serverTitle = mMenuController.appConfigStorage().findNavigationItemTitle(7);
        if (Utils.isEmpty(serverTitle)) {
            getActivity().setTitle(R.string.BOOK);
        } else {
            getActivity().setTitle(serverTitle);
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.v(TAG, "onCreateOptionsMenu");
        inflater.inflate(R.menu.menu_fragment_booking, menu);
        mDoneItem = menu.findItem(R.id.menu_item_done);
        // The template styles the done item in the brand colour; the show methods then toggle its
        // visibility for each step.
        mMenuController.getTemplate().initDoneMenuItem(mDoneItem, mMenuController.getBrandColor());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Logger.v(TAG, "onPrepareOptionsMenu");
        // Hides the activity's own menu group so only the booking menu is shown.
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.v(TAG, "onOptionsItemSelected");
        boolean isHandled;
        switch (item.getItemId()) {
            case R.id.menu_item_done:
                onDoneClicked();
                isHandled = true;
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }

    /**
     * Each show method sets mState and builds one transaction that hides every other visible child
     * and shows its target. On first use the target is added under its tag, so onCreate can find
     * it later. The done item is visible on the staff and service steps and hidden on schedule and
     * summary.
     */
    private void showChooseStaffFragment() {
        Logger.v(TAG, "showChooseStaffFragment");
        mState = State.CHOOSE_STAFF_STATE;
        if (mDoneItem != null) {
            mDoneItem.setVisible(true);
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mServiceFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mServiceFragment);
        }
        if (mScheduleFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mScheduleFragment);
        }
        if (mStaffFragment.isAdded()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.show(mStaffFragment);
        } else {
            // First visit: the child is added rather than shown, with its tag, so a re-created
            // BookingFragment finds it in onCreate.
            ft.add(R.id.booking_container, mStaffFragment, StaffFragment.TAG);
        }
        if (mSummaryFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mSummaryFragment);
        }
        ft.commit();
    }

    private void showServiceFragment() {
        Logger.v(TAG, "showServiceScheduleFragment");
        mState = State.SERVICE_STATE;
        if (mDoneItem != null) {
            mDoneItem.setVisible(true);
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mStaffFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mStaffFragment);
        }

        if (mScheduleFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mScheduleFragment);
        }

        if (mSummaryFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mSummaryFragment);
        }

        if (mServiceFragment.isAdded()) {
            ft.show(mServiceFragment);
        } else {
            ft.add(R.id.booking_container, mServiceFragment, ServiceFragment.TAG);
        }

        ft.commit();

        // Runs after commit and only once per staff change, loading categories for the staff
        // currently picked in the staff child.
        if (mShouldRefreshServices) {
            mShouldRefreshServices = false;
            mServiceFragment.showServiceCategories(pickedStaff().id());
        }
    }

    private void showScheduleFragment() {
        Logger.v(TAG, "showScheduleFragment");
        mState = State.SCHEDULE_STATE;
        if (mDoneItem != null) {
            // No done item on the schedule step; picking a time (onTimeSelected) is what moves on
            // to the summary.
            mDoneItem.setVisible(false);
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mStaffFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mStaffFragment);
        }
        if (mServiceFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mServiceFragment);
        }
        if (mSummaryFragment.isVisible()) {
            FragmentUtils.addSlideOutAnimation(ft);
            ft.hide(mSummaryFragment);
        }

        if (mScheduleFragment.isAdded()) {
            ft.show(mScheduleFragment);
        } else {
            ft.add(R.id.booking_container, mScheduleFragment, ScheduleFragment.TAG);
        }

        ft.commit();
        // Redraws the calendar once after a staff change or service update, then clears the flag.
        if (mShouldRefreshSchedule) {
            mShouldRefreshSchedule = false;
            mScheduleFragment.showCalendar();
        }
    }

    private void showSummaryFragment() {
        Logger.v(TAG, "showSummaryFragment");
        mState = State.SUMMARY_STATE;
        if (mDoneItem != null) {
            mDoneItem.setVisible(false);
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mStaffFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mStaffFragment);
        }
        if (mServiceFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mServiceFragment);
        }

        if (mScheduleFragment.isVisible()) {
            FragmentUtils.addSlideInAnimation(ft);
            ft.hide(mScheduleFragment);
        }

        if (mSummaryFragment.isAdded()) {
            ft.show(mSummaryFragment);
        } else {
            ft.add(R.id.booking_container, mSummaryFragment, SummaryFragment.TAG);
        }
        ft.commit();
        // The summary is refilled on every visit, after commit, from what the other three children
        // hold at that moment.
        mSummaryFragment.setData(pickedStaff(), pickedServices(), pickedDate(), pickedGroupDuration());
    }

    @Override
    public void onScheduleTabClicked() {
        showScheduleFragment();
    }

    @Override
    public void onServiceTabClicked() {
        showServiceFragment();
    }

    @Override
    public void onStaffTabClicked() {
        showChooseStaffFragment();
    }

    @Override
    public void onTimeSelected(long startDate, int duration) {
        Logger.v(TAG, "onTimeSelected");
        showSummaryFragment();
    }

    @Override
    public void onBookingError(Integer errorId, String errorMessage) {
        Logger.v(TAG, "onBookingError: " + errorMessage);
        if (errorMessage.equals("ERROR_TIME_FOR_BOOKING_IS_NOT_FREE")) {
            mScheduleFragment.showCalendar();
            showScheduleFragment();
        }
    }

    @Override
    public BookingStaffModel pickedStaff() {
        return mStaffFragment.pickedStaff();
    }

    @Override
    public List<BookingServiceModel> pickedServices() {
        return mServiceFragment.pickedServices();
    }

    @Override
    public long pickedDate() {
        return mScheduleFragment.pickedDate();
    }

    @Override
    public int pickedGroupDuration() {
        return mScheduleFragment.pickedGroupDuration();
    }

    @Override
    public void onStaffChanged(BookingStaffModel staffModel) {
        Logger.v(TAG, "onStaffChanged");
        mShouldRefreshServices = true;
        mShouldRefreshSchedule = true;
        showServiceFragment();
    }

    @Override
    public void onServicesUpdated() {
        Logger.v(TAG, "onServicesUpdated");
        mShouldRefreshSchedule = true;
    }

    /**
     * Advances one step when the current child allows it. On the summary step, isNextTabEnabled
     * returns false, so nothing happens.
     */
    private void onDoneClicked() {
        Logger.v(TAG, "onDoneClicked");
        if (!isNextTabEnabled()) {
            return;
        }

        switch (mState) {
            case State.CHOOSE_STAFF_STATE:
                showServiceFragment();
                break;
            case State.SERVICE_STATE:
                showScheduleFragment();
                break;
            case State.SCHEDULE_STATE:
                showSummaryFragment();
                break;
        }
    }

    /**
     * Step numbers in flow order; mState holds one of them.
     */
    private interface State {
        public static final int CHOOSE_STAFF_STATE = 0;
        public static final int SERVICE_STATE = 1;
        public static final int SCHEDULE_STATE = 2;
        public static final int SUMMARY_STATE = 3;
    }

    /**
     * Asks the child of the current step; SUMMARY_STATE and unknown values give false.
     */
    private boolean isNextTabEnabled() {
        boolean isEnabled = false;
        switch (mState) {
            case State.CHOOSE_STAFF_STATE:
                isEnabled = mStaffFragment.onNextTabEnabled();
                break;
            case State.SERVICE_STATE:
                isEnabled = mServiceFragment.onNextTabEnabled();
                break;
            case State.SCHEDULE_STATE:
                isEnabled = mScheduleFragment.onNextTabEnabled();
                break;
        }

        return isEnabled;
    }

    @Override
    public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
        Logger.v(TAG, "onKey");
        boolean isHandled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                switch (mState) {
                    case State.CHOOSE_STAFF_STATE:
                        getFragmentManager().popBackStack();
                        break;
                    case State.SERVICE_STATE:
                        showChooseStaffFragment();
                        break;
                    case State.SCHEDULE_STATE:
                        showServiceFragment();
                        break;
                    case State.SUMMARY_STATE:
                        showScheduleFragment();
                        break;
                    default:
                        //do nothing
                }

                isHandled = true;
            }
        }

        return isHandled;
    }
}
