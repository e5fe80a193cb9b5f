/*
 * Request body for creating a post, filled through its two setters and written by Gson as text and
 * attachments. Fields left unset stay null, and Gson by default leaves null fields out of the
 * JSON.
 */
package com.ralvevex.app608.model.feed;

import com.ralvevex.app608.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a new post: its text and the attachments already uploaded.
 */
public class NewFeedModel {

    @SerializedName("text")
    private String mText;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    public NewFeedModel() {
    }

    public void setText(String text) {
        mText = text;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    @Override
    public String toString() {
        return NewFeedModel.class.getSimpleName() + ", text<" + mText + ">, attachments<" + mAttachments + ">";
    }
}
