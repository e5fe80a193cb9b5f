/*
 * Holds one chat conversation as read by Gson: its id, unread count, kind, latest message and
 * members. fromMessage builds a client-to-client conversation around a single message.
 * getUserConversationMap indexes client-to-client conversations by their sole member's id, so a
 * caller can find the chat with a given user.
 */
package com.ralvevex.app608.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChatConversation implements Serializable {

    @SerializedName("conversationId")
    private String mId;

    @SerializedName("amountOfNewMessages")
    private int mAmountOfNewMessages;

    @SerializedName("type")
    private Type mType;

    @SerializedName("lastMessage")
    private ChatMessage mLastMessage;

    @SerializedName("members")
    private List<ChatMember> mMembers;

    /**
     * Gson reads and writes each kind as its annotated string, so a JSON "3" becomes
     * CLIENT_TO_CLIENT.
     */
    public enum Type {
        @SerializedName("0") UNKNOWN_TO_SUPER_ADMIN(0),
        @SerializedName("1") ADMIN_TO_SUPER_ADMIN(1),
        @SerializedName("2") CLIENT_TO_ADMIN(2),
        @SerializedName("3") CLIENT_TO_CLIENT(3);

        private final int mValue;

        Type(int value) {
            mValue = value;
        }

        private int value() {
            return mValue;
        }
    }

    /**
     * The result counts the message as one unread and has the message owner as its only member.
     * The member list comes from Collections.singletonList, which is immutable, so adding to it
     * later throws. Because the result is client-to-client with exactly one member,
     * getUserConversationMap will key it by the owner's id.
     */
    public static ChatConversation fromMessage(ChatMessage firstMessage) {
        ChatConversation conversation = new ChatConversation();
        conversation.setId(firstMessage.conversationId());
        conversation.setAmountOfNewMessages(1);
        conversation.setType(Type.CLIENT_TO_CLIENT);
        conversation.setLastMessage(firstMessage);
        conversation.setMembers(Collections.singletonList(firstMessage.owner()));

        return conversation;
    }

    public String id() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int amountOfNewMessages() {
        return mAmountOfNewMessages;
    }

    public void setAmountOfNewMessages(int amountOfNewMessages) {
        mAmountOfNewMessages = amountOfNewMessages;
    }

    public Type type() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public ChatMessage lastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        mLastMessage = lastMessage;
    }

    public List<ChatMember> members() {
        return mMembers;
    }

    public void setMembers(List<ChatMember> members) {
        mMembers = members;
    }

    /**
     * Only client-to-client conversations with exactly one member are kept, keyed by that member's
     * id. Other kinds and larger member lists are skipped. If two conversations have the same
     * member id, the one met later in iteration replaces the earlier one. members() must be
     * non-null for client-to-client entries, or size() throws.
     */
    public static Map<Integer, ChatConversation> getUserConversationMap(Collection<ChatConversation> conversations) {
        Map<Integer, ChatConversation> userConversations = new HashMap<>();

        for (ChatConversation conversation : conversations) {
            if (conversation.type() == Type.CLIENT_TO_CLIENT) {
                if (conversation.members().size() != 1) {
                    continue;
                }

                userConversations.put(conversation.members().get(0).id(), conversation);
            }
        }

        return userConversations;
    }

}
