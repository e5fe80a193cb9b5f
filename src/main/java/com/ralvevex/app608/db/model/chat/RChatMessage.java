/*
 * Persists a chat message in Realm and converts it to and from the ChatMessage model. Besides its
 * scalar fields, it holds an owner linked as an RChatMember, a members list of
 * RChatCreateMessageMember, and four attachment lists of RServerAttachment: one general list and
 * three by kind (image/video, file, audio). Writing goes through toRealmObject, which fills this
 * very instance, while reading goes through fromRealm, which rebuilds a ChatMessage from a stored
 * instance. Nested objects are converted by their own adapters, and lists by RealmUtils helpers.
 */
package com.ralvevex.app608.db.model.chat;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.db.model.file.RServerAttachment;
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.MessageStatus;

import io.realm.RChatMessageRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RChatMessage extends RealmObject implements RealmConvertAdapter<ChatMessage>,
        RChatMessageRealmProxyInterface {

    /**
     * Four separate attachment lists are stored, and toRealmObject and fromRealm copy each one
     * independently of the others.
     */
    public RealmList<RServerAttachment> attachments;
    private RealmList<RServerAttachment> audioAttachments;
    public String body;
    public String conversationId;
    public long createdOn;
    private RealmList<RServerAttachment> fileAttachments;
    public int id;
    private RealmList<RServerAttachment> imageVideoAttachments;
    private boolean isOwn;
    public RealmList<RChatCreateMessageMember> members;
    /**
     * The owner is stored as a link to its own RChatMember object and may be null when the message
     * has no owner.
     */
    private RChatMember rOwner;
    private String randomId;
    /**
     * Status is stored as the integer from MessageStatus.status() and restored with
     * MessageStatus.fromValue, so the two must agree.
     */
    public int status;
    
    public RChatMessage() {
        // Public no-arg constructor required by Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    /**
     * Unlike the member adapters, this writes onto the current instance and returns it rather than
     * creating a new object through realm. The realm is used only to create the owner and the list
     * elements, so those creations need a write transaction.
     */
    @Override
    public RealmObject toRealmObject(Realm realm, ChatMessage message) {
        if (message == null) return null;
        
        realmSet$id(message.id());
        realmSet$createdOn(message.createdOn());
        realmSet$isOwn(message.isOwn());
        realmSet$status(message.status().status());
        ChatMember owner = message.owner();
        // The owner is created as a separate Realm object by a throwaway RChatMember converter and
        // then linked; a null owner leaves the link empty.
        RChatMember rOwner = owner == null ? null : (RChatMember) new RChatMember().toRealmObject(realm, owner);
        realmSet$rOwner(rOwner);
        realmSet$conversationId(message.conversationId());
        realmSet$randomId(message.randomId());
        realmSet$body(message.body());
        // Each model list is passed to RealmUtils.fillRealmList together with the list read from
        // this object and a fresh converter of the matching element type.
        RealmUtils.fillRealmList(realm, realmGet$attachments(), message.attachments(), new RServerAttachment());
        RealmUtils.fillRealmList(realm, realmGet$imageVideoAttachments(), message.imageVideoAttachments(),
                new RServerAttachment());
        RealmUtils.fillRealmList(realm, realmGet$fileAttachments(), message.fileAttachments(),
                new RServerAttachment());
        RealmUtils.fillRealmList(realm, realmGet$audioAttachments(), message.audioAttachments(),
                new RServerAttachment());
        RealmUtils.fillRealmList(realm, realmGet$members(), message.members(), new RChatCreateMessageMember());
        // Returns this same instance, now carrying the copied values.
        return this;
    }

    @Override
    public ChatMessage fromRealm(RealmObject realmObject) {
        if (realmObject == null) return null;
        
        // The cast requires realmObject to be an RChatMessage; any other RealmObject throws
        // ClassCastException.
        RChatMessage rMessage = (RChatMessage) realmObject;
        ChatMessage message = new ChatMessage();
        message.setId(rMessage.realmGet$id());
        message.setCreatedOn(rMessage.realmGet$createdOn());
        message.setIsOwn(rMessage.realmGet$isOwn());
        message.setStatus(MessageStatus.fromValue(rMessage.realmGet$status()));
        
        // A null rOwner gives a message with no owner.
        message.setOwner(new RChatMember().fromRealm(rMessage.realmGet$rOwner()));
        message.setConversationId(rMessage.realmGet$conversationId());
        message.setRandomId(rMessage.realmGet$randomId());
        message.setBody(rMessage.realmGet$body());
        // Lists are converted back with RealmUtils.createListFromRealmList, using a fresh
        // converter of each element type, in the same order in which they were written.
        message.setAttachments(RealmUtils.createListFromRealmList(rMessage.realmGet$attachments(),
                new RServerAttachment()));
        message.setImageVideoAttachments(RealmUtils.createListFromRealmList(rMessage.realmGet$imageVideoAttachments(),
                new RServerAttachment()));
        message.setFileAttachments(RealmUtils.createListFromRealmList(rMessage.realmGet$fileAttachments(),
                new RServerAttachment()));
        message.setAudioAttachments(RealmUtils.createListFromRealmList(rMessage.realmGet$audioAttachments(),
                new RServerAttachment()));
        message.setMembers(RealmUtils.createListFromRealmList(rMessage.realmGet$members(),
                new RChatCreateMessageMember()));
        return message;
    }

    /**
     * These accessors implement the Realm proxy interface, whose raw RealmList types they match;
     * the converters above go through them rather than the fields.
     */
    @Override
    public RealmList realmGet$attachments() {
        return attachments;
    }

    @Override
    public RealmList realmGet$audioAttachments() {
        return audioAttachments;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public long realmGet$createdOn() {
        return createdOn;
    }

    @Override
    public RealmList realmGet$fileAttachments() {
        return fileAttachments;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$imageVideoAttachments() {
        return imageVideoAttachments;
    }

    @Override
    public boolean realmGet$isOwn() {
        return isOwn;
    }

    @Override
    public RealmList realmGet$members() {
        return members;
    }

    @Override
    public RChatMember realmGet$rOwner() {
        return rOwner;
    }

    @Override
    public String realmGet$randomId() {
        return randomId;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$attachments(RealmList attachments) {
        this.attachments = attachments;
    }

    @Override
    public void realmSet$audioAttachments(RealmList audioAttachments) {
        this.audioAttachments = audioAttachments;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$createdOn(long createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public void realmSet$fileAttachments(RealmList fileAttachments) {
        this.fileAttachments = fileAttachments;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageVideoAttachments(RealmList imageVideoAttachments) {
        this.imageVideoAttachments = imageVideoAttachments;
    }

    @Override
    public void realmSet$isOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    @Override
    public void realmSet$members(RealmList members) {
        this.members = members;
    }

    @Override
    public void realmSet$rOwner(RChatMember rOwner) {
        this.rOwner = rOwner;
    }

    @Override
    public void realmSet$randomId(String randomId) {
        this.randomId = randomId;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
