package com.ralvevex.app608.model.eventbus.feed;

/**
 * Payload telling a feed row that it left the focus, so a playing video stops; carries no data.
 */
public class FeedFocusLostEvent {
}
