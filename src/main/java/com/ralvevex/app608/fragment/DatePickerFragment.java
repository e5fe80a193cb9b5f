/*
 * Shows a date picker dialog seeded from a birthday string passed in the arguments, and stops the
 * user from choosing any date after the current moment. newInstance puts the string in the
 * arguments bundle and sets the listener directly on the instance. onCreateDialog then reads the
 * string back, parses it with TimeUtils and opens the dialog on that date.
 */
package com.ralvevex.app608.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment {

    public final static String BIRTHDAY_KEY = "birthday_key";

    private DatePickerDialog.OnDateSetListener mOnDateSetListener;

    private String mBirthday;

    public static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener onDateSetListener, String birthDay) {
        Bundle args = new Bundle();
        DatePickerFragment fragment = new DatePickerFragment();
        args.putString(BIRTHDAY_KEY, birthDay);
        fragment.setOnDateSetListener(onDateSetListener);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        mOnDateSetListener = onDateSetListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getBundleArg();
        Calendar c = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        // If the argument is missing or TimeUtils returns null, the calendar keeps the current
        // time, so the dialog opens on today.
        Date date = TimeUtils.getBirthdayDateFromString(mBirthday);
        if (date != null) {
            c.setTime(date);
        }
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so a March
        // birthday passes 2 straight through.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(getActivity(), mOnDateSetListener, year, month, day);
        // Set from the current instant, so days in the future cannot be picked.
        dpd.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        return dpd;
    }

    private void getBundleArg() {
        if (getArguments() != null) {
            mBirthday = getArguments().getString(BIRTHDAY_KEY);
        }
    }
}
