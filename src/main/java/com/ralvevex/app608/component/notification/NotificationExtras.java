/*
 * Holds the extra key for a chat message, equal to its own name.
 */
package com.ralvevex.app608.component.notification;

public final class NotificationExtras {
    public static final String CHAT_MESSAGE_EXTRA = "CHAT_MESSAGE_EXTRA";
}
