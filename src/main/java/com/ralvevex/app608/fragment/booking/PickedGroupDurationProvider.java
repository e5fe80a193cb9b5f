/*
 * Exposes a picked group duration as an int; ScheduleFragment returns its last selected value.
 */
package com.ralvevex.app608.fragment.booking;

public interface PickedGroupDurationProvider {
    int pickedGroupDuration();
}
