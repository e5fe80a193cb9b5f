/*
 * Reports a service added within a category, passing the service, its category and the
 * ServiceItemAdapter.AddServiceButton view holder involved.
 */
package com.ralvevex.app608.fragment.booking;

import com.ralvevex.app608.model.booking.BookingCategoryModel;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.recycler.adapter.booking.ServiceItemAdapter;

public interface OnServiceAddedListener {

    void onServiceAdded(BookingServiceModel serviceModel,
                        BookingCategoryModel categoryModel,
                        ServiceItemAdapter.AddServiceButton viewHolder);
}
