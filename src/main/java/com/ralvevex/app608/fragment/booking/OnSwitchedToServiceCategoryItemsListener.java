/*
 * Reports that the service list switched to the items of one category.
 */
package com.ralvevex.app608.fragment.booking;

import com.ralvevex.app608.model.booking.BookingCategoryModel;

public interface OnSwitchedToServiceCategoryItemsListener {

    void onSwitchedToServiceCategoryItems(BookingCategoryModel categoryModel);
}
