/*
 * Keeps, per conversation id, a Realm list of RChatMessage objects held for retry; conversationId
 * is the primary key, so there is at most one row per conversation.
 */
package com.ralvevex.app608.db.model.chat;

import io.realm.RChatRetryMessageTableRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class RChatRetryMessageTable extends RealmObject implements RChatRetryMessageTableRealmProxyInterface
{
    @PrimaryKey
    public String conversationId;
    public RealmList<RChatMessage> retryMessages;

    public RChatRetryMessageTable()
    {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The list is set after the proxy context is injected and through realmSet$, so an
        // unmanaged instance never starts with a null retryMessages list, and a proxy subclass can
        // take the write through its override.
        realmSet$retryMessages(new RealmList<RChatMessage>());
    }

    @Override
    public String toString()
    {
        // Produces, for example, RChatRetryMessageTable, conversationId<c1>, retryMessages<...>,
        // with the list rendered by its own toString.
        StringBuilder objString = new StringBuilder();
        objString.append(RChatRetryMessageTable.class.getSimpleName()).append(", ");
        objString.append("conversationId").append("<").append(realmGet$conversationId()).append(">").append(", ");
        objString.append("retryMessages").append("<").append(realmGet$retryMessages()).append(">");
        return objString.toString();
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public RealmList<RChatMessage> realmGet$retryMessages() {
        return retryMessages;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void realmSet$retryMessages(RealmList retryMessages) {
        this.retryMessages = retryMessages;
    }
}
