/*
 * Exposes the picked date as a long; ScheduleFragment answers with its last selected start time.
 */
package com.ralvevex.app608.fragment.booking;

public interface PickedDateProvider {
    long pickedDate();
}
