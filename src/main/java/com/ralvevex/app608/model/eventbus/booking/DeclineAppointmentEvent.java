package com.ralvevex.app608.model.eventbus.booking;

import com.ralvevex.app608.model.history.AppointmentModel;

/**
 * Asks to decline the appointment shown at the given list position.
 */
public class DeclineAppointmentEvent {

    private final AppointmentModel mAppointment;

    /**
     * This is the list position at the time of posting. It no longer matches if the list changes
     * before the event is handled.
     */
    private final int mPosition;

    public DeclineAppointmentEvent(AppointmentModel appointment, int position) {
        mAppointment = appointment;
        mPosition = position;
    }

    public AppointmentModel appointment() {
        return mAppointment;
    }

    public int position() {
        return mPosition;
    }
}
