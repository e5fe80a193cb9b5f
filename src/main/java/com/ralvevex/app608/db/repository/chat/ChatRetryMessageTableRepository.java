/*
 * Stores chat messages awaiting retry in the default Realm, grouped by conversation id: each
 * RChatRetryMessageTable row holds a conversationId and a list of RChatMessage rows. add finds the
 * table for a key or creates one, then appends the message inside one write transaction.
 * toValuesList converts a key's list back to ChatMessage objects. remove deletes a message by its
 * randomId alone, and update does nothing.
 */
package com.ralvevex.app608.db.repository.chat;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.chat.RChatMessage;
import com.ralvevex.app608.db.model.chat.RChatRetryMessageTable;
import com.ralvevex.app608.db.repository.OneToManyRepository;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.util.Logger;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChatRetryMessageTableRepository implements OneToManyRepository<String, ChatMessage> {

    private static final String TAG = ChatRetryMessageTableRepository.class.getSimpleName();

    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(String key, ChatMessage value) {
        Logger.v(TAG, "add, key " + key + ", value " + value);
        // The table lookup and the append share this transaction, so the check for an existing
        // table and the write are committed together.
        mRealm.beginTransaction();
        Logger.v(TAG, "add, beginTransaction called");
        RChatRetryMessageTable existingTable = findRChatRetryMessageTable(key);
        Logger.v(TAG, "add, existingTable " + existingTable);
        if (existingTable == null) {
            RChatRetryMessageTable newTable = new RChatRetryMessageTable();
            newTable.realmSet$conversationId(key);
            // createObject makes a managed RChatMessage inside the open transaction, and
            // toRealmObject then receives it with value; the cast result is what goes into the
            // list.
            RChatMessage rRetryMessage = (RChatMessage) mRealm.createObject(RChatMessage.class).toRealmObject(mRealm, value);
            newTable.realmGet$retryMessages().add(rRetryMessage);
            Logger.v(TAG, "add, execute, retryMessages isManaged " + newTable.realmGet$retryMessages().isManaged());
            Logger.v(TAG, "add, execute, rRetryMessage isManaged " + rRetryMessage.isManaged());
            Logger.v(TAG, "add, execute, add newTable " + newTable);
            // The new table stays unmanaged until this copy, which writes it and its list; Realm's
            // OrUpdate form replaces a row with the same primary key.
            mRealm.copyToRealmOrUpdate(newTable);
        } else {
            Logger.v(TAG, "existing table " + existingTable);
            // The found table is already managed, so appending to its list inside the transaction
            // is stored on commit without a copy.
            existingTable.realmGet$retryMessages().add((RChatMessage) mRealm.createObject(RChatMessage.class).toRealmObject(mRealm, value));
        }
        mRealm.commitTransaction();
    }

    @Override
    public void update(ChatMessage value) {

    }

    @Override
    public void remove(ChatMessage value) {
        // Only randomId is matched, with no conversation key.
        RealmUtils.remove(mRealm, RChatMessage.class, "randomId", value.randomId());
    }

    @Override
    public void close() throws IOException {
        mRealm.close();
    }

    @Override
    public List<ChatMessage> toValuesList(String key) {
        RChatRetryMessageTable foundRetryMessageTable = findRChatRetryMessageTable(key);
        ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
        if ((foundRetryMessageTable != null) && (foundRetryMessageTable.realmGet$retryMessages() != null)) {
            for (RChatMessage rChatMessage : foundRetryMessageTable.realmGet$retryMessages()) {
                list.add((ChatMessage) rChatMessage.fromRealm(rChatMessage));
            }
        }
        return list;
    }

    private RChatRetryMessageTable findRChatRetryMessageTable(String conversationId) {
        return mRealm.where(RChatRetryMessageTable.class).equalTo("conversationId", conversationId).findFirst();
    }
}
