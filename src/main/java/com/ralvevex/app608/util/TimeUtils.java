/*
 * Converts epoch milliseconds to and from calendar fields and formats them as display strings,
 * file names and month counts. Most formatters read fields in Configuration.GMT_TIME_ZONE, while
 * chat, user message and audio file names use Configuration.DEFAULT_TIME_ZONE. Month names and
 * digits follow the default locale. getTimeOffset reduces offsets to whole hours, and
 * getTimeForGoogleCalendar and the WithoutDST formatters use those hours to shift times.
 */
package com.ralvevex.app608.util;

import com.ralvevex.app608.Configuration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String TAG = TimeUtils.class.getSimpleName();

    /**
     * Parses a day, a month name abbreviated in the default locale and a four-digit year. Every
     * call to getBirthdayDateFromString shares this one instance.
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    private static int SECOND_MS = 1000;
    private static int MINUTE_MS = SECOND_MS * 60;
    private static int HOUR_MS = MINUTE_MS * 60;

    /**
     * Integer division truncates: 7,200,000 gives 2 and 5,399,999 gives 1.
     */
    public static long msToHours(long timeMs) {
        return timeMs / HOUR_MS;
    }

    /**
     * clear() zeroes the time fields, so the result is midnight of that day in GMT_TIME_ZONE.
     * monthOfYear is zero-based as in Calendar, so 0 means January.
     */
    public static long timeByDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);

        return  calendar.getTimeInMillis();
    }

    /**
     * The offset is taken from the app time zone at the current instant, not at timeMillis, and
     * subtracted as whole hours. With an offset of +3, an hour of 10 in GMT_TIME_ZONE becomes 7.
     */
    public static long getTimeForGoogleCalendar(long timeMillis) {
        Calendar googleCalendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        googleCalendar.setTimeInMillis(timeMillis);

        Calendar appCalendar = Calendar.getInstance(Configuration.DEFAULT_TIME_ZONE);
        int offset = getTimeOffset(appCalendar);

        googleCalendar.add(Calendar.HOUR_OF_DAY, -offset);

        return googleCalendar.getTimeInMillis();
    }

    /**
     * Returns null for null input, and for text the shared format cannot parse after printing the
     * stack trace.
     */
    public static Date getBirthdayDateFromString(String date) {
        if (date != null) {
            try {
                return sDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Shifts the hour by the whole-hour gap between currentTimeCalendar's offset and the
     * GMT_TIME_ZONE offset at timeMillis, then formats. Calendar is lenient by default, so an hour
     * of 22 shifted by 3 becomes 25 and rolls to 01 the next day.
     */
    private static String getFormattedDateWithoutDST(String formatString, Calendar currentTimeCalendar, long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        int currentTimeOffset = getTimeOffset(currentTimeCalendar);
        int timeOffset = getTimeOffset(calendar);

        int timeDiff = currentTimeOffset - timeOffset;

        if (timeDiff != 0) {
            int timeHour = calendar.get(Calendar.HOUR_OF_DAY);
            int newHour = timeHour + timeDiff;
            calendar.set(Calendar.HOUR_OF_DAY, newHour);
            Logger.v(TAG, "new time " + newHour);
        }

        return String.format(Locale.getDefault(), formatString, calendar);
    }

    /**
     * Gives the start day, abbreviated month and time, then only the end time, as in "05 Mar,
     * 14:30 - 15:30". The end's date is not shown even when it falls on another day.
     */
    public static String getAppointmentDetailedDate(long appointmentDateMs, long endTimeMs) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(appointmentDateMs);

        Calendar endTimeCalendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        endTimeCalendar.setTimeInMillis(endTimeMs);

        String formattedDateTime = String.format(Locale.getDefault(), "%1$td %1$tb, %1$tH:%1$tM", calendar);
        String formattedEndTime = String.format(Locale.getDefault(), "%1$tH:%1$tM", endTimeCalendar);

        StringBuilder formattedDate = new StringBuilder();
        formattedDate.append(formattedDateTime);
        formattedDate.append(" - ");
        formattedDate.append(formattedEndTime);

        return formattedDate.toString();
    }

    public static String getFormattedDateHourWithoutDST(Calendar currentTimeCalendar, long timeMillis) {
        return getFormattedDateWithoutDST("%1$td %1$tb, %1$tH:%1$tM", currentTimeCalendar, timeMillis);
    }

    public static String getFormattedHourMinWithoutDST(Calendar currentTimeCalendar, long timeMillis) {
        return getFormattedDateWithoutDST("%1$tH:%1$tM", currentTimeCalendar, timeMillis);
    }

    public static String getFormattedHourDayWeekWithoutDST(Calendar currentTimeCalendar, long timeMillis) {
        return getFormattedDateWithoutDST("%1$tH:%1$tM", currentTimeCalendar, timeMillis);
    }

    /**
     * Adds the raw zone offset and the daylight saving offset in milliseconds and truncates to
     * hours. A +05:30 zone gives 5, and +01:00 with one DST hour gives 2.
     */
    public static int getTimeOffset(Calendar calendar) {
        int timeZoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);

        return (timeZoneOffset + dstOffset) / HOUR_MS;
    }

    public static String getAppointmentFormattedDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        return String.format(Locale.getDefault(), "%1$td/%1$tm/%1$tY", calendar);
    }

    public static String getPurchaseFormattedDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        return String.format(Locale.getDefault(), "%1$td.%1$tm.%1$tY", calendar);
    }

    public static String getBirthdayFormattedDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        return String.format(Locale.getDefault(), "%1$td %1$tb %1$tY", calendar);
    }

    /**
     * The calendar is not cleared, so its time fields keep the current time, which the date-only
     * format hides. month is zero-based.
     */
    public static String getBirthdayFormattedDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.set(year, month, day);

        return String.format(Locale.getDefault(), "%1$td %1$tb %1$tY", calendar);
    }

    public static String getChatMessageTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.DEFAULT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        return String.format(Locale.getDefault(), "%1$tH:%1$tM", calendar);
    }

    public static String getChatMessageDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.DEFAULT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        return String.format(Locale.getDefault(), "%1$td %1$tb %1$tY", calendar);
    }

    public static String getUserMessageFormattedDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.DEFAULT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        return String.format(Locale.getDefault(), "%1$td %1$tb %1$tY, %1$tH:%1$tM", calendar);
    }

    /**
     * Builds the name from the current moment: day, abbreviated month and year, then hours,
     * minutes and seconds. Two recordings in the same second get the same name. The name is
     * appended directly to PROJECT_VOICE_DIR, which needs a trailing separator to form a path.
     */
    public static String getAudioTimeFileName() {
        Calendar calendar = Calendar.getInstance(Configuration.DEFAULT_TIME_ZONE);
        String fileName = String.format(Locale.getDefault(), "VOICE_%1$td%1$tb%1$tY_%1$tH%1$tM%1$tS.mp4", calendar);

        return Configuration.PROJECT_VOICE_DIR + fileName;
    }

    public static String formatFullDate(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);

        return formatFullDate(calendar);
    }

    public static String formatFullDate(Calendar calendar) {
        return String.format(Locale.getDefault(), "%1$td/%1$tb/%1$tY %1$tH:%1$tM:%1$tS", calendar);
    }

    /**
     * Counts the months from the current month through the month reached by adding
     * upfrontBookingTimeMillis to now, counting both ends. If the current month index is 10 and
     * the target falls in month 1 of the next year, year is 1, allMonths is 13, and the result is
     * 13 - 10 + 1 = 4. An input of zero returns 0 early.
     */
    public static int countUpfrontBookingMonths(long upfrontBookingTimeMillis) {
        if (upfrontBookingTimeMillis == 0)
            return 0;

        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentYear = calendar.get(Calendar.YEAR);

        Calendar upfrontBookingCalendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        long upfrontBookingDate = upfrontBookingCalendar.getTimeInMillis() + upfrontBookingTimeMillis;
        upfrontBookingCalendar.setTimeInMillis(upfrontBookingDate);

        int upfrontBookingYear = upfrontBookingCalendar.get(Calendar.YEAR);
        int upfrontBookingMonth = upfrontBookingCalendar.get(Calendar.MONTH);

        int year = upfrontBookingYear - currentYear;
        int allMonths = year * 12 + upfrontBookingMonth;

        return (allMonths - currentMonth) + 1;
    }
}
