/*
 * Integer ids for kinds of notification, covering purchase status, booking, feed and chat events.
 */
package com.ralvevex.app608.component.notification;

public final class NotificationIds {
    public static final int CHANGE_PURCHASE_STATUS_TO_RETURNED_ONLY_BY_CREDIT_CART = 0;
    public static final int CHANGE_PURCHASE_STATUS_TO_IN_PROGRESS = 1;
    public static final int CHANGE_PURCHASE_STATUS_TO_DELIVERED = 2;
    public static final int CHANGE_PURCHASE_STATUS_TO_RETURNED = 3;
    public static final int REMINDER_FOR_BOOKING = 4;
    public static final int CANCEL_BOOKING = 5;
    public static final int COMPLETED_BOOKING = 6;
    public static final int NEW_FEED_BY_ADMIN_OR_SUPER = 7;
    public static final int NEW_BOOKING_BY_ADMIN = 8;
    /**
     * Values jump from 8 to 10, leaving 9 unlisted. Each constant has a different value, so a new
     * one needs an unlisted number.
     */
    public static final int GEEK_TRACKER_MESSAGE = 10;
    public static final int NEW_CHAT_MESSAGE = 11;
}
