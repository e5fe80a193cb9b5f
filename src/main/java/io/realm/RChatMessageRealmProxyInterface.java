/*
 * Realm get and set pairs for a chat message record: id, conversation id, own-message flag, owner,
 * body, creation time, status and a random id, plus RealmList links to members and attachments.
 * Attachments are held in one general list and in separate image-and-video, audio and file lists,
 * all typed RServerAttachment.
 */
package io.realm;

import com.ralvevex.app608.db.model.chat.RChatCreateMessageMember;
import com.ralvevex.app608.db.model.chat.RChatMember;
import com.ralvevex.app608.db.model.file.RServerAttachment;

public interface RChatMessageRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$conversationId();
    public void realmSet$conversationId(String value);
    public boolean realmGet$isOwn();
    public void realmSet$isOwn(boolean value);
    /**
     * The owner is a linked RChatMember object, not a bare id.
     */
    public RChatMember realmGet$rOwner();
    public void realmSet$rOwner(RChatMember value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public long realmGet$createdOn();
    public void realmSet$createdOn(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    /**
     * Members are RChatCreateMessageMember entries, which hold only an id and a member type,
     * unlike the fuller RChatMember used for the owner.
     */
    public RealmList<RChatCreateMessageMember> realmGet$members();
    public void realmSet$members(RealmList<RChatCreateMessageMember> value);
    public RealmList<RServerAttachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<RServerAttachment> value);
    public RealmList<RServerAttachment> realmGet$imageVideoAttachments();
    public void realmSet$imageVideoAttachments(RealmList<RServerAttachment> value);
    public RealmList<RServerAttachment> realmGet$audioAttachments();
    public void realmSet$audioAttachments(RealmList<RServerAttachment> value);
    public RealmList<RServerAttachment> realmGet$fileAttachments();
    public void realmSet$fileAttachments(RealmList<RServerAttachment> value);
    public String realmGet$randomId();
    public void realmSet$randomId(String value);
}
