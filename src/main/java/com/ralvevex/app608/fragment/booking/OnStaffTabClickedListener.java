/*
 * Callback for a request to switch back to the staff step.
 */
package com.ralvevex.app608.fragment.booking;

public interface OnStaffTabClickedListener {

    void onStaffTabClicked();

}
