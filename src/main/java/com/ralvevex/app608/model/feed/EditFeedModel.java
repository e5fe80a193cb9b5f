package com.ralvevex.app608.model.feed;

import com.ralvevex.app608.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An edited post: its id, new text and attachments. It is sent to the server and kept until the
 * server takes it.
 */
public class EditFeedModel {

    @SerializedName("id")
    private int mId;

    @SerializedName("text")
    private String mText;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    /**
     * Leaves id 0 and text and attachments null. Set all three before sending, because Gson by
     * default leaves null fields out of the JSON.
     */
    public EditFeedModel() {
    }

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String text() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    @Override
    public String toString() {
        return EditFeedModel.class.getSimpleName() + ", id<" + mId + ">, text<" + mText + ">";
    }
}
