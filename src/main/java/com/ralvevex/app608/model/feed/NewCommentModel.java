/*
 * Request body for adding a comment. The constructor fixes the post id and the text, which Gson
 * writes as feedId and text; there are no getters.
 */
package com.ralvevex.app608.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new comment on the post feedId.
 */
public class NewCommentModel {

    @SerializedName("feedId")
    private int mFeedId;

    @SerializedName("text")
    private String mText;

    public NewCommentModel(int feedId, String comment) {
        mFeedId = feedId;
        mText = comment;
    }

    @Override
    public String toString() {
        return NewCommentModel.class.getSimpleName() + ", feedId<" + mFeedId + ">, text<" + mText + ">";
    }
}
