package com.ralvevex.app608.component.stat;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps in the shared preferences the conversations that received messages since the last clear;
 * the counter is the number of those conversations.
 */
public class UnreadMessagesConfig {

    private static final String UNREAD_CONVERSATIONS_PREF = "UNREAD_CONVERSATIONS_PREF";

    private final SharedPreferences mSharedPreferences;

    public UnreadMessagesConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void increaseCounter(String conversationId) {
        // The stored set must not be changed in place, so a copy is written back.
        Set<String> conversationIds = new HashSet<>(mSharedPreferences.getStringSet(UNREAD_CONVERSATIONS_PREF, new HashSet<String>()));
        // A set keeps each id once, so a conversation with many new messages still counts as one.
        conversationIds.add(String.valueOf(conversationId));
        mSharedPreferences.edit().putStringSet(UNREAD_CONVERSATIONS_PREF, conversationIds).apply();
    }

    public void decreaseCounter(String conversationId) {
        Set<String> conversationIds = new HashSet<>(mSharedPreferences.getStringSet(UNREAD_CONVERSATIONS_PREF, new HashSet<String>()));
        // Removing an id that is not in the set leaves the count as it was. A copy is written
        // back, as in increaseCounter.
        conversationIds.remove(String.valueOf(conversationId));
        mSharedPreferences.edit().putStringSet(UNREAD_CONVERSATIONS_PREF, conversationIds).apply();
    }

    public int getUnreadCounter() {
        // Counts distinct conversations, not messages, and gives 0 when nothing is stored.
        return mSharedPreferences.getStringSet(UNREAD_CONVERSATIONS_PREF, new HashSet<String>()).size();
    }

    public void clearUnreadCounter() {
        // Removing the key makes later reads fall back to the empty set.
        mSharedPreferences.edit().remove(UNREAD_CONVERSATIONS_PREF).apply();
    }
}
