package com.ralvevex.app608.model.eventbus.chat;

/**
 * Posted when a chat room opens, naming its conversation.
 */
public class ChatOpenedEvent {

    private final String mConversationId;

    /**
     * The id is stored as given and may be null.
     */
    public ChatOpenedEvent(String conversationId) {
        mConversationId = conversationId;
    }

    public String conversationId() {
        return mConversationId;
    }
}
