/*
 * Action strings naming what happened to a chat notification, opened or dismissed.
 */
package com.ralvevex.app608.component.notification;

public final class NotificationActions {
    public static final String ACTION_CHAT_NOTIFICATION_OPENED = "ACTION_CHAT_NOTIFICATION_OPENED";
    public static final String ACTION_CHAT_NOTIFICATION_DISMISSED = "ACTION_CHAT_NOTIFICATION_DISMISSED";
}
