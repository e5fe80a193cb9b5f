package com.ralvevex.app608.model.eventbus.chat;

import com.ralvevex.app608.model.chat.ChatIsTypingModel;

/**
 * Posted when the chat server tells that a member is typing.
 */
public class ChatIsTypingEvent {

    private final ChatIsTypingModel mIsTypingModel;

    /**
     * The model is kept as given, and nothing here checks it for null.
     */
    public ChatIsTypingEvent(ChatIsTypingModel isTypingModel) {
        mIsTypingModel = isTypingModel;
    }

    public ChatIsTypingModel isTypingModel() {
        return mIsTypingModel;
    }
}
