package com.ralvevex.app608.model.eventbus;

/**
 * Posted when a request is answered with 401 and the token cannot be refreshed; carries no data.
 */
public class UnauthorizedReceivedEvent {
}
