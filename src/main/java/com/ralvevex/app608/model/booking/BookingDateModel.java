package com.ralvevex.app608.model.booking;

import com.ralvevex.app608.model.tool.BookingCalendarFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A cell of the booking month grid. type is 0 for an empty cell before the first day, otherwise
 * the filter's type of the day (1 free, 3 busy, 4 picked); a day the filter does not know is busy.
 */
public class BookingDateModel {

    private static final int TYPE_EMPTY = 0;

    private static final int TYPE_BUSY = 3;

    private final Calendar mDate;

    private final int mType;

    private final boolean mIsToday;

    private BookingDateModel(Calendar date, int type, boolean isToday) {
        mDate = date;
        mType = type;
        mIsToday = isToday;
    }

    /**
     * Builds the grid of the month that starts at monthStart (GMT midnight of day 1): empty cells
     * up to the first day's weekday, weeks starting on Sunday, then one cell per day. Each day is
     * a clone of monthStart moved on, so it equals the filter's keys for the same GMT midnight.
     */
    public static List<BookingDateModel> generateCalendar(Calendar monthStart, BookingCalendarFilter filter) {
        List<BookingDateModel> days = new ArrayList<>();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, e.g. a month starting on a Wednesday (4) gets 3
        // empty cells.
        int emptyCells = monthStart.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < emptyCells; i++) {
            days.add(new BookingDateModel(null, TYPE_EMPTY, false));
        }

        // Read once, so every day in the grid is compared with the same moment.
        Calendar now = Calendar.getInstance();
        // getActualMaximum gives 28 to 31 for the month in monthStart's calendar, leap years
        // included.
        int daysInMonth = monthStart.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= daysInMonth; day++) {
            // Cloned so that each cell keeps its own date and monthStart stays unchanged.
            Calendar date = (Calendar) monthStart.clone();
            date.set(Calendar.DAY_OF_MONTH, day);
            Integer type = filter.getType(date);
            boolean isToday = date.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && date.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                    && day == now.get(Calendar.DAY_OF_MONTH);
            // A day missing from the filter is shown as busy (3).
            days.add(new BookingDateModel(date, type != null ? type : TYPE_BUSY, isToday));
        }
        return days;
    }

    /**
     * Null for an empty cell.
     */
    public Calendar date() {
        return mDate;
    }

    /**
     * Day of the month; 0 for an empty cell.
     */
    public int day() {
        return mDate != null ? mDate.get(Calendar.DAY_OF_MONTH) : 0;
    }

    public int type() {
        return mType;
    }

    public boolean isToday() {
        return mIsToday;
    }

    @Override
    public String toString() {
        return BookingDateModel.class.getSimpleName() + ", day<" + day() + ">, type<" + mType + ">, isToday<" + mIsToday + ">";
    }
}
