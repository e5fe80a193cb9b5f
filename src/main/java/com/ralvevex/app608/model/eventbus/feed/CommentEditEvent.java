/*
 * Event-bus message carrying the comment, held as a FeedModel, whose text is to be edited; the
 * reference is set once.
 */
package com.ralvevex.app608.model.eventbus.feed;

import com.ralvevex.app608.model.feed.FeedModel;

/**
 * Asks to edit the comment.
 */
public class CommentEditEvent {

    private final FeedModel mComment;

    public CommentEditEvent(FeedModel comment) {
        mComment = comment;
    }

    public FeedModel comment() {
        return mComment;
    }
}
