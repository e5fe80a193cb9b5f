package com.ralvevex.app608.model.eventbus.chat;

import com.ralvevex.app608.model.chat.ChatMessage;

/**
 * Posted when the chat server delivers a new message.
 */
public class ChatMessageReceivedEvent {

    private final ChatMessage mChatMessage;

    /**
     * The message is kept as given, and nothing here checks it for null.
     */
    public ChatMessageReceivedEvent(ChatMessage chatMessage) {
        mChatMessage = chatMessage;
    }

    public ChatMessage chatMessage() {
        return mChatMessage;
    }
}
