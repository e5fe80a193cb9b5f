/*
 * Holds the author of a post or comment and is carried inside a FeedModel. Gson fills it from id,
 * userName and imageName, and the empty constructor and setters also let it be rebuilt field by
 * field.
 */
package com.ralvevex.app608.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Who wrote a post or a comment. It is Serializable because it is kept inside posts.
 */
public class FeedOwner implements Serializable {

    /**
     * Keep this value fixed while the fields stay compatible; changing it makes earlier serialized
     * posts that hold an owner fail to deserialize.
     */
    private static final long serialVersionUID = 8594222720872317424L;

    @SerializedName("id")
    private int mId;

    @SerializedName("userName")
    private String mUserName;

    @SerializedName("imageName")
    private String mImageName;

    public FeedOwner() {
    }

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String userName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    @Override
    public String toString() {
        return FeedOwner.class.getSimpleName() + ", id<" + mId + ">, userName<" + mUserName + ">";
    }
}
