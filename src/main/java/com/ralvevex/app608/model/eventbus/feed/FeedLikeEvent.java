package com.ralvevex.app608.model.eventbus.feed;

import com.ralvevex.app608.model.feed.FeedModel;

/**
 * Posted when the like of a post was toggled.
 */
public class FeedLikeEvent {

    private final FeedModel mFeed;

    /**
     * Keeps the post instance itself, not a copy.
     */
    public FeedLikeEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
