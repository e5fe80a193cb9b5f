/*
 * Gson-read notice naming a conversation and a member. Only the conversation id has an accessor,
 * and toString prints just that id.
 */
package com.ralvevex.app608.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatIsTypingModel {

    @SerializedName("conversationId")
    private String mConversationId;

    @SerializedName("member")
    private ChatMember mMember;

    public String conversationId() {
        return mConversationId;
    }

    @Override
    public String toString() {
        return ChatIsTypingModel.class.getSimpleName() + ", conversationId<" + mConversationId + ">";
    }

}
