/*
 * Exposes the picked staff model; both schedule fragments answer by asking their parent fragment.
 */
package com.ralvevex.app608.fragment.booking;

import com.ralvevex.app608.model.booking.BookingStaffModel;

public interface PickedStaffProvider {
    BookingStaffModel pickedStaff();
}
