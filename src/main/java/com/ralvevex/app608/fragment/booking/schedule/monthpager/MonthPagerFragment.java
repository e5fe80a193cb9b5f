/*
 * Shows booking months as pages of a ViewPager, each page a seven-column grid of days. To make a
 * page, the fragment builds the first day of that month in GMT. It then asks the presenter for
 * that month's calendar, using the staff and services held by the parent fragment, and the
 * presenter reports back with the same page view. Results go into one filter shared by all pages,
 * and the day grid is generated from that filter. A day click is passed to the parent, recorded as
 * booked in the filter, and the page's adapter is redrawn.
 */
package com.ralvevex.app608.fragment.booking.schedule.monthpager;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.adapter.InfiniteHorizontalPagerAdapter;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.booking.PickedServicesProvider;
import com.ralvevex.app608.fragment.booking.PickedStaffProvider;
import com.ralvevex.app608.fragment.booking.schedule.OnDayPickedListener;
import com.ralvevex.app608.model.booking.BookingDateModel;
import com.ralvevex.app608.model.booking.BookingMonthDay;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.model.tool.BookingCalendarFilter;
import com.ralvevex.app608.recycler.adapter.booking.DayAdapter;
import com.ralvevex.app608.recycler.holder.booking.DayViewHolder;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.TimeUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthPagerFragment extends BaseFragment implements MonthPagerContract.View {

    public static final String TAG = MonthPagerFragment.class.getSimpleName();

    private static final int SPAN_COUNT = 7;

    private MenuController mMenuController;
    private OnDayPickedListener mOnDayPickedListener;
    private MonthPagerContract.Presenter mPresenter;
    private LayoutInflater mInflater;
    private PickedStaffProvider mPickedStaffProvider;
    private PickedServicesProvider mPickedServicesProvider;
    /**
     * Shared by every page and kept across responses, so each month's results and every booking
     * made by a day click go into the same filter.
     */
    private BookingCalendarFilter mBookingFilter;

    public static MonthPagerFragment newInstance() {
        MonthPagerFragment fragment = new MonthPagerFragment();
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

        // The parent fragment supplies the picked staff and services and receives the picked day;
        // makeView and onDateModelClicked use these references, so they depend on onCreate having
        // run.
        Fragment parentFragment = getParentFragment();
        mOnDayPickedListener = CastHelper.castFragment(parentFragment, OnDayPickedListener.class);
        mPickedStaffProvider = CastHelper.castFragment(parentFragment, PickedStaffProvider.class);
        mPickedServicesProvider = CastHelper.castFragment(parentFragment, PickedServicesProvider.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_month_view_pager, container, false);
        mInflater = inflater;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        // The adapter is given this fragment and builds pages through makeView, which calls the
        // presenter, so the presenter is created before setAdapter.
        mPresenter = new MonthPagerPresenter(this, mMenuController);

        ViewPager viewPager = (ViewPager) view;

        // The number of months the pager allows is derived from the app's upfront booking period
        // in milliseconds and passed to the adapter.
        long bookingPeriodMs = mMenuController.appConfigStorage().appSettings().upfrontBookingPeriodMs();
        int upfrontBookingMonthsCount = TimeUtils.countUpfrontBookingMonths(bookingPeriodMs);
        InfiniteHorizontalPagerAdapter adapter = new InfiniteHorizontalPagerAdapter(this, upfrontBookingMonthsCount);
        viewPager.setAdapter(adapter);

        mBookingFilter = new BookingCalendarFilter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public View makeView(int offset) {
        View root = mInflater.inflate(R.layout.calendar_view, null, false);
        Calendar currentMonth = getCurrentMonth(offset);
        // The title shows the full month name and the four-digit year on two lines, in the default
        // locale.
        String currentMonthViewTitle = String.format(Locale.getDefault(), "%1$tB\n%1$tY", currentMonth);
        ((TextView) root.findViewById(R.id.current_month)).setText(currentMonthViewTitle);

        BookingStaffModel bookingStaffModel = mPickedStaffProvider.pickedStaff();
        // With no staff picked, no request is made and the app returns to its home page; the bare
        // page is still returned.
        if (bookingStaffModel != null) {
            mPresenter.requestCalendar(root, bookingStaffModel, mPickedServicesProvider.pickedServices(), currentMonth);
        } else {
            mMenuController.getNavigationController().goHomePage();
        }
        return root;
    }

    /**
     * The parent hears of the day first; then the day is marked as booked in the shared filter,
     * and the clicked page's adapter is told to redraw so its cells show the change.
     */
    @Override
    public void onDateModelClicked(BookingDateModel dateModel, RecyclerView.Adapter adapter) {
        Logger.v(TAG, "onDateModelClicked");
        mOnDayPickedListener.onDayPicked(dateModel);

        mBookingFilter.putBooked(dateModel.date());
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns midnight GMT on the first day of the month that lies offset months from now; for
     * example, in November an offset of 2 gives 1 January of the next year, because add rolls the
     * year over.
     */
    private Calendar getCurrentMonth(int offset) {
        Calendar result = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        result.add(Calendar.MONTH, offset);
        // Month and year are read before clear, which wipes every field; the time fields are left
        // unset and count as zero, which gives midnight.
        int month = result.get(Calendar.MONTH);
        int year = result.get(Calendar.YEAR);
        result.clear();
        result.set(Calendar.DAY_OF_MONTH, 1);
        result.set(Calendar.MONTH, month);
        result.set(Calendar.YEAR, year);
        return result;
    }

    @Override
    public void onRequestCalendarSuccess(View root, Calendar currentMonth, List<BookingMonthDay> calendar) {
        Logger.v(TAG, "onRequestCalendarSuccess");

        // The data has arrived, so the spinner is tinted with the brand color and hidden.
        CircularProgressView progressView = (CircularProgressView) root.findViewById(R.id.progress_bar);
        progressView.setColor(mMenuController.getBrandColor());
        progressView.setVisibility(View.GONE);

        RecyclerView recycler = (RecyclerView)root.findViewById(R.id.calendar_recycler);
        recycler.setHasFixedSize(true); // установка постоянного размера
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        recycler.setLayoutManager(layoutManager);

        // Each day's free state is added to the shared filter, so the grid is generated from every
        // month loaded so far plus the days booked by clicks.
        for (BookingMonthDay model : calendar) {
            mBookingFilter.put(model.dateTime(), model.isFree());
        }
        List<BookingDateModel> daysList = BookingDateModel.generateCalendar(currentMonth, mBookingFilter);
        RecyclerView.Adapter<DayViewHolder> monthAdapter = new DayAdapter(daysList, mMenuController, this);
        recycler.setAdapter(monthAdapter);
    }

    @Override
    public void onRequestCalendarError(View root, @Nullable Integer errorId, @Nullable String errorMsg) {
        Logger.v(TAG, "onRequestCalendarError");
        // On failure the spinner is hidden and the page gets no grid; the error id and message go
        // to ErrorHelper for a toast.
        CircularProgressView progressView = (CircularProgressView) root.findViewById(R.id.progress_bar);
        progressView.setVisibility(View.GONE);
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }
}
