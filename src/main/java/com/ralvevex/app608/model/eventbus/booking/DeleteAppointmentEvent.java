/*
 * Event-bus message carrying the appointment to remove from the history; the reference is fixed at
 * construction and handed out unchanged by appointment().
 */
package com.ralvevex.app608.model.eventbus.booking;

import com.ralvevex.app608.model.history.AppointmentModel;

/**
 * Asks to delete the appointment from the history.
 */
public class DeleteAppointmentEvent {

    private final AppointmentModel mAppointment;

    public DeleteAppointmentEvent(AppointmentModel appointment) {
        mAppointment = appointment;
    }

    public AppointmentModel appointment() {
        return mAppointment;
    }
}
