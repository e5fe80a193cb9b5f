package com.ralvevex.app608.model.eventbus;

/**
 * Posted when the server says the application is blocked (trial or monthly fee expired, or
 * stopped); carries no data.
 */
public class ShowBlockScreenEvent {
}
