/*
 * Exposes the picked services as a list; both schedule fragments answer by asking their parent
 * fragment.
 */
package com.ralvevex.app608.fragment.booking;

import com.ralvevex.app608.model.booking.BookingServiceModel;

import java.util.List;

public interface PickedServicesProvider {
    List<BookingServiceModel> pickedServices();
}
