package com.ralvevex.app608.model.eventbus;

/**
 * Posted when the navigation drawer opens; carries no data.
 */
public class DrawerOpenedEvent {
}
