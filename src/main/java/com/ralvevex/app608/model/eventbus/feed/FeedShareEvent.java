/*
 * Event-bus message naming the post to share; the FeedModel is fixed at construction and returned
 * unchanged.
 */
package com.ralvevex.app608.model.eventbus.feed;

import com.ralvevex.app608.model.feed.FeedModel;

/**
 * Asks to share the post.
 */
public class FeedShareEvent {

    private final FeedModel mFeed;

    public FeedShareEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
