/*
 * Kind of chat member. Gson uses the annotated strings, which match each constant's int code.
 */
package com.ralvevex.app608.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MemberType {
    @SerializedName("0") ADMIN(0),
    @SerializedName("1") CLIENT(1),
    @SerializedName("2") SUPER_ADMIN(2);

    private final int mValue;

    MemberType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }

    /**
     * Inverse of value(): 1 gives CLIENT, and any code outside 0 to 2 throws
     * IllegalArgumentException.
     */
    public static MemberType fromValue(int value) {
        switch (value) {
            case 0:
                return ADMIN;
            case 1:
                return CLIENT;
            case 2:
                return SUPER_ADMIN;
            default:
                throw new IllegalArgumentException("No enum value for " + value);
        }
    }
}
