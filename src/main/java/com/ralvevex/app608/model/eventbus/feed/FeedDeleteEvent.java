/*
 * Event-bus message naming the post to remove; the FeedModel is stored once and returned as given.
 */
package com.ralvevex.app608.model.eventbus.feed;

import com.ralvevex.app608.model.feed.FeedModel;

/**
 * Asks to delete the post.
 */
public class FeedDeleteEvent {

    private final FeedModel mFeed;

    public FeedDeleteEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
