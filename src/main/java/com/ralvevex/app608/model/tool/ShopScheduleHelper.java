/*
 * Decides whether a shop is open now from its weekly schedule. The current GMT time is shifted by
 * the shop's hour offset and the schedule entry for that weekday is found. Its work and lunch
 * periods are then rebuilt as calendars on today's date for comparison. No matching entry, or a
 * day off, means closed.
 */
package com.ralvevex.app608.model.tool;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.model.about.DailySchedule;
import com.ralvevex.app608.model.about.ShopSchedule;
import com.ralvevex.app608.model.about.TimePeriod;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.TimeUtils;

import java.util.Calendar;

public class ShopScheduleHelper {

    private static final String TAG = ShopScheduleHelper.class.getSimpleName();

    public static boolean isShopOpenNow(ShopSchedule shopSchedule) {
        boolean isOpen = false;
        Calendar now = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        // From here on, now holds the shop's local wall time in GMT fields. Each rebuilt period
        // uses the same zone, so the fields line up.
        now.add(Calendar.HOUR_OF_DAY, shopSchedule.timeOffsetInHours());

        // Calendar numbers Sunday as 1, so this yields 0 for Sunday through 6 for Saturday, and
        // that is the numbering compared against dayOfWeek().
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK) - 1;
        Logger.v(TAG, "now dayOfWeek " + dayOfWeek);
        DailySchedule currentDay = null;
        for (DailySchedule schedule : shopSchedule.dailySchedules()) {
            if (dayOfWeek == schedule.dayOfWeek()) {
                currentDay = schedule;
                break;
            }
        }
        if (currentDay != null && !currentDay.isDayOff()) {
            TimePeriod workTime = currentDay.workTime();
            Calendar workStart = getStartCalendar(workTime.start(), now);
            Calendar workEnd = getEndCalendar(workTime.end(), now, workStart);
            
            TimePeriod lunchTime = currentDay.lunchTime();
            Calendar lunchStart = getStartCalendar(lunchTime.start(), now);
            Calendar lunchEnd = getEndCalendar(lunchTime.end(), now, lunchStart);
            // Both ends are exclusive, so the exact start or end instant counts as outside.
            boolean isInWorkRange = (now.after(workStart) && now.before(workEnd));
            boolean isLunchTimeOff = currentDay.isLunchTimeOff();
            Logger.v(TAG, "timeOffsetInHours " + shopSchedule.timeOffsetInHours());
            Logger.v(TAG, "isInWorkRange " + isInWorkRange + ", isLunchTimeOff " + isLunchTimeOff);
            Logger.v(TAG, "now: " + TimeUtils.formatFullDate(now));
            Logger.v(TAG, "work start: " + TimeUtils.formatFullDate(workStart));
            Logger.v(TAG, "work end: " + TimeUtils.formatFullDate(workEnd));
            Logger.v(TAG, "lunch start: " + TimeUtils.formatFullDate(lunchStart));
            Logger.v(TAG, "lunch end: " + TimeUtils.formatFullDate(lunchEnd));
            // Lunch is only subtracted when isLunchTimeOff is false. For example, work 9:00-18:00,
            // lunch 13:00-14:00 and now 13:30 gives closed.
            if (!isLunchTimeOff) {
                boolean isInLunchRange = (now.after(lunchStart) && now.before(lunchEnd));
                Logger.v(TAG, "isInLunchRange " + isInLunchRange);
                isOpen = isInWorkRange && !isInLunchRange;
            } 
            else {
                isOpen = isInWorkRange;
            }
        }
        
        Logger.v(TAG, "isOpen " + isOpen);
        return isOpen;
    }

    /**
     * Keeps the time of day from the stored millis but moves the date to now's date.
     */
    private static Calendar getStartCalendar(long startTime, Calendar now) {
        Calendar startCalendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        startCalendar.setTimeInMillis(startTime);
        setDateNow(startCalendar, now);
        return startCalendar;
    }

    private static Calendar getEndCalendar(long endTime, Calendar now, Calendar startCalendar) {
        Calendar endCalendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        endCalendar.setTimeInMillis(endTime);
        setDateNow(endCalendar, now);
        int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        // Only hours are compared, so 22:00 to 02:00 moves the end one day ahead, while 10:30 to
        // 10:15 stays on the same day.
        boolean shiftDay = endHour < startHour;
        if (shiftDay) {
            endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return endCalendar;
    }
    
    /**
     * set(year, month, day) leaves the hour, minute and second untouched.
     */
    private static void setDateNow(Calendar destination, Calendar now) {
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int nowMonth = now.get(Calendar.MONTH);
        int nowYear = now.get(Calendar.YEAR);
        destination.set(nowYear, nowMonth, nowDay);
    }
}
