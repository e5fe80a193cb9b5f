/*
 * Keeps a marker code per Calendar key. Booked days get 4, and other days get 1 when free or 3
 * when not. getType returns the stored code, or null for a key that was never put.
 */
package com.ralvevex.app608.model.tool;

import com.ralvevex.app608.Configuration;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BookingCalendarFilter {
    
    private final Map<Calendar, Integer> mFilter;
    
    public BookingCalendarFilter() {
        mFilter = new HashMap<>();
    }
    
    private Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
    
    public void putBooked(Calendar calendar) {
        mFilter.put(calendar, 4);
    }
    
    public void put(long timeMillis, boolean isFree) {
        mFilter.put(calendar(timeMillis), isFree ? 1 : 3);
    }
    
    /**
     * A lookup only hits a key equal to the stored Calendar, which means the same instant and the
     * same calendar settings.
     */
    public Integer getType(Calendar date) {
        return mFilter.get(date);
    }
}
