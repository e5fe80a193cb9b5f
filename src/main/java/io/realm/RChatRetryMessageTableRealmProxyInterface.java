/*
 * Realm get and set pairs that tie a conversation id to a RealmList of RChatMessage entries kept
 * for retrying.
 */
package io.realm;

import com.ralvevex.app608.db.model.chat.RChatMessage;

public interface RChatRetryMessageTableRealmProxyInterface {
    public String realmGet$conversationId();
    public void realmSet$conversationId(String value);
    public RealmList<RChatMessage> realmGet$retryMessages();
    public void realmSet$retryMessages(RealmList<RChatMessage> value);
}
