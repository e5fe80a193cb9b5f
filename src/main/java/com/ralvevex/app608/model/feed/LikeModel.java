package com.ralvevex.app608.model.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only like of a post: who liked it and whether that is a client (ownerType 1) with a
 * profile to open.
 */
public class LikeModel {

    @SerializedName("ownerId")
    private int mOwnerId;

    @SerializedName("ownerName")
    private String mOwnerName;

    @SerializedName("ownerImageName")
    private String mOwnerImageName;

    @SerializedName("ownerType")
    private int mOwnerType;

    public int ownerId() {
        return mOwnerId;
    }

    public String ownerName() {
        return mOwnerName;
    }

    public String ownerImageName() {
        return mOwnerImageName;
    }

    /**
     * Any ownerType but 1, including 0 when the key is absent, reads as not a client.
     */
    public boolean isClient() {
        return mOwnerType == 1;
    }

    @Override
    public String toString() {
        return LikeModel.class.getSimpleName() + ", ownerId<" + mOwnerId + ">, ownerName<" + mOwnerName + ">";
    }
}
