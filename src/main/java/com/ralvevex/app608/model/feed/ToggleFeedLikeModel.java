package com.ralvevex.app608.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Body that turns the like of the post feedId on or off.
 */
public class ToggleFeedLikeModel {

    @SerializedName("feedId")
    private int mFeedId;

    /**
     * The same body serves both directions. It carries only the post id, not the wanted state.
     */
    public ToggleFeedLikeModel(int feedId) {
        mFeedId = feedId;
    }

    @Override
    public String toString() {
        return ToggleFeedLikeModel.class.getSimpleName() + ", feedId<" + mFeedId + ">";
    }
}
