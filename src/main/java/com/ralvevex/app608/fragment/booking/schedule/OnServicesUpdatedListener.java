/*
 * Declares a no-argument callback, onServicesUpdated, with no return value.
 */
package com.ralvevex.app608.fragment.booking.schedule;

public interface OnServicesUpdatedListener {
    void onServicesUpdated();
}
