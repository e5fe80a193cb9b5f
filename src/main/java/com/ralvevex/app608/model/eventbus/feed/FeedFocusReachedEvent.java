package com.ralvevex.app608.model.eventbus.feed;

/**
 * Payload telling a feed row that it reached the focus, so a single video plays; carries no
 * data.
 */
public class FeedFocusReachedEvent {
}
