/*
 * Asks a booking step whether the flow may move past it.
 */
package com.ralvevex.app608.fragment.booking;

public interface OnNextTabEnabledListener {

    boolean onNextTabEnabled();

}
