/*
 * Request body for posting a chat message, either starting a conversation with a member list or
 * adding to an existing one by id. Each instance carries a randomId that survives a round trip.
 * createMessageToRetry turns the request into a local NOT_SENT ChatMessage, and fromChatMessage
 * turns that message back into a request with the same randomId, body, conversation id, members
 * and attachments.
 */
package com.ralvevex.app608.model.chat;

import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.util.ChatRandomIdGenerator;
import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatCreateMessage {

    @SerializedName("conversationId")
    private final String mConversationId;

    @SerializedName("body")
    private final String mBody;

    @SerializedName("members")
    private List<Member> mMembers;

    @SerializedName("randomId")
    private String mRandomId;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    /**
     * Gson writes id and memberType; an admin member has a null id (see initialWithAdmin). clone
     * builds a new Member from the same two fields instead of calling super.clone, so it never
     * throws.
     */
    public static class Member implements Cloneable, Serializable {
        @SerializedName("id")
        private final Integer mId;

        @SerializedName("memberType")
        private final MemberType mMemberType;

        public Member(Integer id, MemberType memberType) {
            mId = id;
            mMemberType = memberType;
        }

        public Integer id() {
            return mId;
        }

        public MemberType memberType() {
            return mMemberType;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new Member(mId, mMemberType);
        }
    }

    /**
     * New-conversation form: there is no conversation id, the given members are kept, and a fresh
     * randomId is generated.
     */
    private ChatCreateMessage(String body, List<Member> members) {
        mConversationId = null;
        mBody = body;
        mMembers = members;
        mRandomId = ChatRandomIdGenerator.generate();
    }

    /**
     * Existing-conversation form: members stay null and a fresh randomId is generated.
     */
    private ChatCreateMessage(String conversationId, String body) {
        mConversationId = conversationId;
        mBody = body;
        mMembers = null;
        mRandomId = ChatRandomIdGenerator.generate();
    }

    /**
     * Overwrites the generated randomId with the message's own, so a resend keeps the id of the
     * original send. The member and attachment lists are assigned, not copied.
     */
    public static ChatCreateMessage fromChatMessage(ChatMessage message) {
        ChatCreateMessage createMessage = new ChatCreateMessage(message.conversationId(), message.body());
        createMessage.mMembers = message.members();
        createMessage.mRandomId = message.randomId();
        createMessage.setAttachments(message.attachments());

        return createMessage;
    }

    /**
     * Wraps each id as a CLIENT member in an anonymous ArrayList subclass. For example, ids [5, 9]
     * give members (5, CLIENT) and (9, CLIENT), and an empty id list gives an empty member list.
     */
    public static ChatCreateMessage initialWithClients(final List<Integer> memberIds, String message) {
        List<Member> members = new ArrayList<Member>() {{
            for (Integer memberId : memberIds) {
                add(new Member(memberId, MemberType.CLIENT));
            }
        }};

        return new ChatCreateMessage(message, members);
    }

    /**
     * The single admin member has a null id, and singletonList makes the list immutable.
     */
    public static ChatCreateMessage initialWithAdmin(String message) {
        List<Member> members = Collections.singletonList(new Member(null, MemberType.ADMIN));

        return new ChatCreateMessage(message, members);
    }

    public static ChatCreateMessage conversationMessage(String conversationId, String message) {
        return new ChatCreateMessage(conversationId, message);
    }

    public String body() {
        return mBody;
    }

    public List<Member> members() {
        return mMembers;
    }

    public String conversationId() {
        return mConversationId;
    }

    public String randomId() {
        return mRandomId;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    /**
     * The message is marked NOT_SENT and own, and it keeps this request's randomId so
     * fromChatMessage can rebuild the request later. The member and attachment lists pass through
     * Utils.cloneList.
     */
    public ChatMessage createMessageToRetry() {
        ChatMessage message = new ChatMessage();
        message.setStatus(MessageStatus.NOT_SENT);
        message.setIsOwn(true);
        message.setRandomId(mRandomId);
        message.setBody(mBody);
        message.setConversationId(mConversationId);
        message.setMembers(Utils.<Member>cloneList(mMembers));
        message.setAttachments(Utils.<ServerAttachment>cloneList(mAttachments));

        return message;
    }

}
