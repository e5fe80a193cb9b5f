/*
 * Callback for a request to switch to the services step.
 */
package com.ralvevex.app608.fragment.booking;

public interface OnServiceTabClickedListener {

    void onServiceTabClicked();

}
