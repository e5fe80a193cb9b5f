/*
 * Gson body holding only a conversation id, written under "conversationId".
 */
package com.ralvevex.app608.model.chat;

import com.google.gson.annotations.SerializedName;

public class ConversationId {

    @SerializedName("conversationId")
    private String mConversationId;

    public ConversationId(String conversationId) {
        mConversationId = conversationId;
    }

}
