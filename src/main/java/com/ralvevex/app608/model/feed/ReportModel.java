package com.ralvevex.app608.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a report on the post feedId; type is the index of the chosen reason.
 */
public class ReportModel {

    @SerializedName("feedId")
    private int mFeedId;

    @SerializedName("type")
    private int mType;

    /**
     * type is stored unchecked, so any index given is sent as is.
     */
    public ReportModel(int feedId, int type) {
        mFeedId = feedId;
        mType = type;
    }

    @Override
    public String toString() {
        return ReportModel.class.getSimpleName() + ", feedId<" + mFeedId + ">, type<" + mType + ">";
    }
}
