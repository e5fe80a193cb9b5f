/*
 * Describes which conversation to open: either an existing one, by id, or a pending one with a
 * user or with the admin that has no id yet. The int pending user id doubles as a selector. Its
 * NO_USER and ADMIN sentinels tell these cases apart from a real user id.
 */
package com.ralvevex.app608.model.chat;

import com.ralvevex.app608.model.account.User;

import java.io.Serializable;

public final class ChatConversationData implements Serializable {

    public static final int NO_USER = -1;
    public static final int ADMIN = 0;

    private String mConversationId;
    private String mTitle;
    private ChatInitialMessage mInitialMessage;
    /**
     * Starts as NO_USER, so hasPendingUserId and isPendingUserAdmin are both false until a factory
     * or setter changes it. A value of 0 always reads as the admin.
     */
    private int mPendingUserId = NO_USER;

    /**
     * No conversation id is set, so hasConversationId is false and only the pending user id
     * identifies the other side.
     */
    public static ChatConversationData initialWithUser(User user) {
        ChatConversationData conversation = new ChatConversationData();
        conversation.setTitle(user.fullName());
        conversation.setPendingUserId(user.id());

        return conversation;
    }

    /**
     * The conversation id is set before the member check, and an empty member list throws
     * IllegalStateException. The title comes from the first member: an ADMIN member shows
     * adminName, and any other type shows its full name. The pending user stays NO_USER.
     */
    public static ChatConversationData existedWithUser(ChatConversation conversation, String adminName) {
        ChatConversationData data = new ChatConversationData();
        data.setConversationId(conversation.id());
        if (conversation.members().isEmpty()) {
            throw new IllegalStateException("Must be members in conversation!");
        }

        ChatMember member = conversation.members().get(0);
        String conversationName = member.memberType() == MemberType.ADMIN ? adminName : member.fullName();
        data.setTitle(conversationName);

        return data;
    }

    /**
     * The pending id becomes ADMIN, so isPendingUserAdmin is true and hasPendingUserId is false.
     * No conversation id is set.
     */
    public static ChatConversationData withAdmin(String adminName, ChatInitialMessage initialMessage) {
        ChatConversationData data = new ChatConversationData();
        data.setTitle(adminName);
        data.setInitialMessage(initialMessage);
        data.setPendingUserId(ADMIN);

        return data;
    }

    public String title() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String conversationId() {
        return mConversationId;
    }

    public boolean hasConversationId() {
        return mConversationId != null;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public void setInitialMessage(ChatInitialMessage initialMessage) {
        mInitialMessage = initialMessage;
    }

    public ChatInitialMessage initialMessage() {
        return mInitialMessage;
    }

    public int pendingUserId() {
        return mPendingUserId;
    }

    public boolean hasPendingUserId() {
        return mPendingUserId != NO_USER && mPendingUserId != ADMIN;
    }

    public boolean isPendingUserAdmin() {
        return mPendingUserId == ADMIN;
    }

    public void setPendingUserId(int pendingUserId) {
        mPendingUserId = pendingUserId;
    }

}
