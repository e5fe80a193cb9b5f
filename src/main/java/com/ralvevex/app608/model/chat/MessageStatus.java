/*
 * Delivery state of a message. Gson reads "0" as SENT and "1" as SEEN, while NOT_SENT has no
 * annotation.
 */
package com.ralvevex.app608.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MessageStatus {
    NOT_SENT(-1),
    @SerializedName("0") SENT(1),
    @SerializedName("1") SEEN(2);

    private final int mStatus;

    MessageStatus(int status) {
        mStatus = status;
    }

    public int status() {
        return mStatus;
    }

    /**
     * Works on status() codes, not the JSON strings: fromValue(1) returns SENT, although a JSON
     * "1" reads as SEEN. Other codes throw IllegalArgumentException.
     */
    public static MessageStatus fromValue(int value) {
        switch (value) {
            case -1:
                return NOT_SENT;
            case 1:
                return SENT;
            case 2:
                return SEEN;
            default:
                throw new IllegalArgumentException("No enum value for " + value);
        }
    }
}
