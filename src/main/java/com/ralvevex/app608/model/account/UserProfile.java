/*
 * Holds another user's profile as read from JSON: id, first and last names, image name, feed posts
 * and an optional ChatConversation. fullName joins the names through NameUtils, as User does.
 * User.fromUserProfile copies the id, names and image into the lighter User.
 */
package com.ralvevex.app608.model.account;

import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.util.NameUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Read-only profile of another user with their posts and the conversation with them, if any.
 * It is Serializable because it is passed through bundles.
 */
public class UserProfile implements Serializable {

    /**
     * Java serialization id. The FeedModel and ChatConversation objects held here must also be
     * Serializable, or writing this object fails.
     */
    private static final long serialVersionUID = -3526792136516703495L;

    @SerializedName("id")
    private int mId;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("feeds")
    private List<FeedModel> mFeeds;

    @SerializedName("conversation")
    private ChatConversation mConversation;

    public int id() {
        return mId;
    }

    public String firstName() {
        return mFirstName;
    }

    public String lastName() {
        return mLastName;
    }

    public String imageName() {
        return mImageName;
    }

    public List<FeedModel> feeds() {
        return mFeeds;
    }

    public ChatConversation conversation() {
        return mConversation;
    }

    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    /**
     * Only a null check, so a conversation object with no messages still counts.
     */
    public boolean hasConversation() {
        return mConversation != null;
    }

    @Override
    public String toString() {
        return UserProfile.class.getSimpleName() + ", id<" + mId + ">, firstName<" + mFirstName + ">, lastName<" + mLastName + ">";
    }
}
