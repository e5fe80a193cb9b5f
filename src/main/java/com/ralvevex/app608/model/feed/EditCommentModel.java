package com.ralvevex.app608.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a comment edit: the comment id and its new text.
 */
public class EditCommentModel {

    @SerializedName("id")
    private int mId;

    @SerializedName("text")
    private String mText;

    /**
     * The parameter comment becomes the JSON text field. id is the comment's id, not its post's.
     */
    public EditCommentModel(int id, String comment) {
        mId = id;
        mText = comment;
    }

    public int id() {
        return mId;
    }

    public String text() {
        return mText;
    }

    @Override
    public String toString() {
        return EditCommentModel.class.getSimpleName() + ", id<" + mId + ">, text<" + mText + ">";
    }
}
