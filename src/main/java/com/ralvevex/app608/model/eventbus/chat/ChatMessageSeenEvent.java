package com.ralvevex.app608.model.eventbus.chat;

import com.ralvevex.app608.model.chat.ChatSeenModel;

/**
 * Posted when the chat server tells that messages were seen.
 */
public class ChatMessageSeenEvent {

    private final ChatSeenModel mSeenModel;

    /**
     * The model is kept as given, and nothing here checks it for null.
     */
    public ChatMessageSeenEvent(ChatSeenModel seenModel) {
        mSeenModel = seenModel;
    }

    public ChatSeenModel seenModel() {
        return mSeenModel;
    }
}
