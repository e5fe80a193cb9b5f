/*
 * Event-bus message naming the comment, held as a FeedModel, to remove; the reference is set once
 * and never changes.
 */
package com.ralvevex.app608.model.eventbus.feed;

import com.ralvevex.app608.model.feed.FeedModel;

/**
 * Asks to delete the comment.
 */
public class CommentDeleteEvent {

    private final FeedModel mComment;

    public CommentDeleteEvent(FeedModel comment) {
        mComment = comment;
    }

    public FeedModel comment() {
        return mComment;
    }
}
