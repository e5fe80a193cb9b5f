/*
 * Receives booking errors as an optional string id and a message.
 */
package com.ralvevex.app608.fragment.booking;

public interface OnBookingErrorListener {

    void onBookingError(Integer errorId, String errorMessage);
}
