/*
 * A horizontal row showing a day name, the working hours and the lunch hours of one DailySchedule.
 * Day names come from string resources in Sunday-to-Saturday order, and times are formatted as
 * 24-hour HH:MM in the configured time zone. hideLunchTime is separate from setDailySchedule, so
 * callers hide the lunch column themselves.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.model.about.DailySchedule;
import com.ralvevex.app608.model.about.TimePeriod;
import com.ralvevex.app608.util.Logger;

import java.util.Calendar;
import java.util.Locale;

public class ScheduleRow extends LinearLayout {

    private static final String TAG = ScheduleRow.class.getSimpleName();
    /**
     * Index 0 is Sunday through 6 for Saturday; both constructors build it before init.
     */
    private final String[] mDaysOfWeek;

    private TextView mDayTextView;
    private TextView mWorkHoursView;
    private TextView mLunchView;

    public ScheduleRow(Context context) {
        super(context);
        mDaysOfWeek = new String[] {
                getResources().getString(R.string.SUN),
                getResources().getString(R.string.MON),
                getResources().getString(R.string.TUE),
                getResources().getString(R.string.WED),
                getResources().getString(R.string.THU),
                getResources().getString(R.string.FRI),
                getResources().getString(R.string.SAT)
        };
        init();
    }

    public ScheduleRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDaysOfWeek = new String[] {
                getResources().getString(R.string.SUN),
                getResources().getString(R.string.MON),
                getResources().getString(R.string.TUE),
                getResources().getString(R.string.WED),
                getResources().getString(R.string.THU),
                getResources().getString(R.string.FRI),
                getResources().getString(R.string.SAT)
        };
        init();
    }

    private void init() {
        Logger.v(TAG, "init");
        setOrientation(HORIZONTAL);
        View root = inflate(getContext(), R.layout.schedule_row, this);
        mDayTextView = (TextView) root.findViewById(R.id.dayName);
        mWorkHoursView = (TextView) root.findViewById(R.id.workHours);
        mLunchView = (TextView) root.findViewById(R.id.lunchHours);
    }

    public void setDailySchedule(DailySchedule dailySchedule) {
        // dayOfWeek() must be in 0 to 6, or the lookup throws ArrayIndexOutOfBoundsException.
        mDayTextView.setText(mDaysOfWeek[dailySchedule.dayOfWeek()]);

        TimePeriod workTime = dailySchedule.workTime();
        String workTimeText = formatHour(workTime.start()) + " - " + formatHour(workTime.end());
        mWorkHoursView.setText(workTimeText);

        // With lunch off the lunch text is left as it was rather than cleared; hideLunchTime hides
        // the view.
        if (dailySchedule.isLunchTimeOff() == false) {
            TimePeriod lunchTime = dailySchedule.lunchTime();
            String lunchTimeText = formatHour(lunchTime.start()) + " - " + formatHour(lunchTime.end());
            mLunchView.setText(lunchTimeText);
        }
    }

    public void hideLunchTime() {
        mLunchView.setVisibility(GONE);
    }

    /**
     * Reads millis in Configuration.GMT_TIME_ZONE and prints two-digit 24-hour hour and minute:
     * with a zero-offset zone, 34,200,000 ms gives 09:30.
     */
    private String formatHour(long millis) {
        Calendar cal = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        cal.setTimeInMillis(millis);
        return String.format(Locale.getDefault(),"%1$tH:%1$tM", cal);
    }
}
