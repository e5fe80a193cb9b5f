/*
 * Wraps the message list of a Gson-read response under "messages". The list is null if that key is
 * absent.
 */
package com.ralvevex.app608.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChatMessagesResponse {

    @SerializedName("messages")
    private List<ChatMessage> mMessages;

    public List<ChatMessage> messages() {
        return mMessages;
    }

    public void setMessages(List<ChatMessage> messages) {
        mMessages = messages;
    }

}
