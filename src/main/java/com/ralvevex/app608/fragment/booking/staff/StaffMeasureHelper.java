/*
 * Picks the grid column count and item size for the staff list from the number of staff and the
 * screen width.
 */
package com.ralvevex.app608.fragment.booking.staff;

import android.app.Activity;

import com.ralvevex.app608.util.MeasureUtils;

class StaffMeasureHelper {
    
    private static final int ONE_ROW_MIN = 0;
    private static final int ONE_ROW_MAX = 1;
    private static final int TWO_ROWS_MIN = 2;
    private static final int TWO_ROWS_MAX = 4;
    private static final int THREE_ROWS_MIN = 5;
    private static final int THREE_ROWS_MAX = 9;
    
    /**
     * Count ranges map to spans: 0 to 1 gives 1, 2 to 4 gives 2, 5 to 9 gives 3, and 10 or more,
     * or any negative count, gives 4.
     */
    static int getSpan(int itemsSize) {
        int spanCount;
        if (itemsSize >= ONE_ROW_MIN && itemsSize <= ONE_ROW_MAX) {
            spanCount = 1;
        } else if (TWO_ROWS_MIN <= itemsSize && itemsSize <= TWO_ROWS_MAX) {
            spanCount = 2;
        } else if (THREE_ROWS_MIN <= itemsSize && itemsSize <= THREE_ROWS_MAX) {
            spanCount = 3;
        } else {
            spanCount = 4;
        }
        return spanCount;
    }
    
    static int getStaffSize(int spanCount, Activity activity) {
        int itemSize;
        // Integer division of the screen width: with 1 or 2 columns each item is a third of it,
        // otherwise a quarter. A 1080 px screen gives 360 or 270.
        if (spanCount <= 2) {
            itemSize = MeasureUtils.getScreenWidth(activity) / 3;
        } else {
            itemSize = MeasureUtils.getScreenWidth(activity) / 4;
        }
        
        return itemSize;
    }
}
