/*
 * Turns a flat list of free hours into rows, with a date header in front of each run of hours that
 * fall on the same GMT date. setHours rebuilds the mixed list of BookingHourDelimiter and
 * BookingDayHour objects, and getItemViewType and onBindViewHolder tell them apart by class. The
 * tapped hour is kept in mSelectedHour; a tap redraws every row and reports that hour's start and
 * duration through OnTimeSelectedListener.
 */
package com.ralvevex.app608.recycler.adapter.booking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.fragment.booking.schedule.OnTimeSelectedListener;
import com.ralvevex.app608.model.booking.BookingDayHour;
import com.ralvevex.app608.model.booking.BookingHourDelimiter;
import com.ralvevex.app608.recycler.holder.booking.DayDelimiterViewHolder;
import com.ralvevex.app608.recycler.holder.booking.HourViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Free hours with a date row above each day's hours. A tapped hour is marked selected and passed on
 * as the booking start time with its duration.
 */
public class HourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A fresh callback is made on each bind in onBindViewHolder, so it already knows which hour it
     * belongs to.
     */
    public interface OnHourClickedListener {
        void onHourClicked();
    }

    private static final int TYPE_HOUR = 0;
    private static final int TYPE_DELIMITER = 1;

    /**
     * Hours are shop times written in GMT, so they are shown and split into days in GMT.
     */
    private final Calendar mCurrentTime = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
    /**
     * Holds only BookingHourDelimiter and BookingDayHour objects, in display order; any other
     * object would be treated as an hour on bind.
     */
    private final List<Object> mItems = new ArrayList<>();
    private final MenuController mMenuController;
    private final OnTimeSelectedListener mOnTimeSelectedListener;
    /**
     * Null until an hour is tapped and again after setHours. It is compared with ==, so only that
     * same object from the current list shows as selected.
     */
    private BookingDayHour mSelectedHour;

    public HourAdapter(MenuController menuController, OnTimeSelectedListener onTimeSelectedListener) {
        mMenuController = menuController;
        mOnTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Replaces the rows and drops the selection.
     */
    public void setHours(List<BookingDayHour> hours) {
        mItems.clear();
        mSelectedHour = null;
        // Starts as null, so the first hour always gets a header.
        String lastDate = null;
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        for (BookingDayHour hour : hours) {
            calendar.setTimeInMillis(hour.dateTime());
            // Headers are found by comparing the formatted date text. Example: hours at 09:00 and
            // 14:00 on one GMT day give the same text, so there is one header and then two hour
            // rows. A new header appears only when the text changes, so hours must arrive grouped
            // by day or a day gets a second header.
            String date = String.format(Locale.getDefault(), "%1$tA, %1$td %1$tB %1$tY", calendar);
            if (!date.equals(lastDate)) {
                mItems.add(new BookingHourDelimiter(date));
                lastDate = date;
            }
            mItems.add(hour);
        }
        // A full refresh is needed because both the row count and the header positions can change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position) instanceof BookingHourDelimiter ? TYPE_DELIMITER : TYPE_HOUR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DELIMITER) {
            return new DayDelimiterViewHolder(inflater.inflate(R.layout.item_day_delimiter, parent, false));
        }
        return new HourViewHolder(inflater.inflate(R.layout.item_hour, parent, false), mCurrentTime, mMenuController);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItems.get(position);
        if (holder instanceof DayDelimiterViewHolder) {
            ((DayDelimiterViewHolder) holder).bind((BookingHourDelimiter) item);
        } else {
            final BookingDayHour hour = (BookingDayHour) item;
            ((HourViewHolder) holder).bind(hour, hour == mSelectedHour, new OnHourClickedListener() {
                @Override
                public void onHourClicked() {
                    mSelectedHour = hour;
                    // All rows are redrawn so the old selection loses its mark and the new one
                    // gains it.
                    notifyDataSetChanged();
                    // The listener is called after the redraw has been requested and receives the
                    // hour's own dateTime and duration.
                    mOnTimeSelectedListener.onTimeSelected(hour.dateTime(), hour.duration());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
