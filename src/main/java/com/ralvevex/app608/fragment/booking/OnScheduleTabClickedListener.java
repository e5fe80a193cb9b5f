/*
 * Callback for a request to switch to the schedule step.
 */
package com.ralvevex.app608.fragment.booking;

public interface OnScheduleTabClickedListener {

    void onScheduleTabClicked();

}
