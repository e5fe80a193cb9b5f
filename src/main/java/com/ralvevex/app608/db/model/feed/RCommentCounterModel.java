/*
 * Realm-stored record pairing a feed id with its comment count, written and read only through
 * plain accessors with no conversion logic.
 */
package com.ralvevex.app608.db.model.feed;

import io.realm.RealmObject;

public class RCommentCounterModel extends RealmObject {

    private int mFeedId;
    private int mCommentCount;

    public void setFeedId(int feedId) {
        mFeedId = feedId;
    }

    public void setCommentCount(int count) {
        mCommentCount = count;
    }

    public int getFeedId() {
        return mFeedId;
    }

    public int getCommentCount() {
        return mCommentCount;
    }
}
