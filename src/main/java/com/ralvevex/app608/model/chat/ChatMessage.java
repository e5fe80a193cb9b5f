/*
 * A chat message as read by Gson, and also the local message built by
 * ChatCreateMessage.createMessageToRetry. Besides the server fields, it holds the members of an
 * unsent request so fromChatMessage can rebuild that request. It also holds three attachment lists
 * split by kind, which callers fill through setters; nothing here derives them from the
 * attachments list.
 */
package com.ralvevex.app608.model.chat;

import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ChatMessage implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("createdOn")
    private long mCreatedOn;

    @SerializedName("isOwn")
    private boolean mIsOwn;

    /**
     * Gson maps "0" to SENT and "1" to SEEN. NOT_SENT is set locally by createMessageToRetry.
     */
    @SerializedName("status")
    private MessageStatus mStatus;

    @SerializedName("owner")
    private ChatMember mOwner;

    @SerializedName("conversationId")
    private String mConversationId;

    /**
     * ChatCreateMessage keeps this id through createMessageToRetry and fromChatMessage, so an
     * unsent copy and its resend share it.
     */
    @SerializedName("randomId")
    private String mRandomId;

    @SerializedName("body")
    private String mBody;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    /**
     * Members of the original create request. In this code they are set only by
     * createMessageToRetry and read back by ChatCreateMessage.fromChatMessage.
     */
    private List<ChatCreateMessage.Member> mMembers;

    private List<ServerAttachment> mImageVideoAttachments;
    private List<ServerAttachment> mFileAttachments;
    private List<ServerAttachment> mAudioAttachments;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public long createdOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(long createdOn) {
        mCreatedOn = createdOn;
    }

    public boolean isOwn() {
        return mIsOwn;
    }

    public void setIsOwn(boolean isOwn) {
        mIsOwn = isOwn;
    }

    public void setStatus(MessageStatus messageStatus) {
        mStatus = messageStatus;
    }

    public MessageStatus status() {
        return mStatus;
    }

    public ChatMember owner() {
        return mOwner;
    }

    public void setOwner(ChatMember owner) {
        mOwner = owner;
    }

    public String conversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public void setRandomId(String randomId) {
        mRandomId = randomId;
    }

    public String randomId() {
        return mRandomId;
    }

    public String body() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    /**
     * True only when the body is empty per Utils.isEmpty and there is exactly one attachment. For
     * example, no text with one attachment gives true, while text with one attachment gives false.
     */
    public boolean hasOnlyOneAttachment() {
        return Utils.isEmpty(mBody) && mAttachments != null && mAttachments.size() == 1;
    }

    /**
     * Reads index 0 without checks: a null list throws NullPointerException and an empty one
     * throws IndexOutOfBoundsException. Check hasOnlyOneAttachment first.
     */
    public ServerAttachment firstAttachment() {
        return mAttachments.get(0);
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    public void setImageVideoAttachments(List<ServerAttachment> imageVideoAttachments) {
        mImageVideoAttachments = imageVideoAttachments;
    }

    public List<ServerAttachment> imageVideoAttachments() {
        return mImageVideoAttachments;
    }

    public void setFileAttachments(List<ServerAttachment> fileAttachments) {
        mFileAttachments = fileAttachments;
    }

    public List<ServerAttachment> fileAttachments() {
        return mFileAttachments;
    }

    public void setAudioAttachments(List<ServerAttachment> audioAttachments) {
        mAudioAttachments = audioAttachments;
    }

    public List<ServerAttachment> audioAttachments() {
        return mAudioAttachments;
    }

    public List<ChatCreateMessage.Member> members() {
        return mMembers;
    }

    public void setMembers(List<ChatCreateMessage.Member> members) {
        mMembers = members;
    }

    /**
     * Leaves out status, owner, members and all attachment lists.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + ", id<" + mId + ">, createdOn<" + mCreatedOn
                + ">, isOwn<" + mIsOwn + ">, conversationId<" + mConversationId + ">, body<" + mBody + ">";
    }

}
