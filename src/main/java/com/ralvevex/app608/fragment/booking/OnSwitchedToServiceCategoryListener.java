/*
 * Declares a single no-argument callback, onSwitchedToServiceCategory, that returns nothing.
 */
package com.ralvevex.app608.fragment.booking;

public interface OnSwitchedToServiceCategoryListener {
    void onSwitchedToServiceCategory();
}
