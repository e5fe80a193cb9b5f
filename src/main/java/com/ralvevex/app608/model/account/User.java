/*
 * A small user record with an id, an image name and separate first and last names. It is filled
 * either from JSON or by copying a UserProfile in fromUserProfile, and callers read the name only
 * through fullName.
 */
package com.ralvevex.app608.model.account;

import com.ralvevex.app608.util.NameUtils;
import com.google.gson.annotations.SerializedName;

/**
 * A user found by the search, or the one whose profile is shown, to start a chat with.
 */
public class User {

    @SerializedName("id")
    private int mId;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    /**
     * Copies just the four shared fields and leaves the profile's posts and conversation behind. A
     * null profile throws NullPointerException.
     */
    public static User fromUserProfile(UserProfile profile) {
        User user = new User();
        user.mId = profile.id();
        user.mImageName = profile.imageName();
        user.mFirstName = profile.firstName();
        user.mLastName = profile.lastName();
        return user;
    }

    public int id() {
        return mId;
    }

    public String imageName() {
        return mImageName;
    }

    /**
     * How the names are joined, and what happens when one is missing, is left to
     * NameUtils.buildFullName.
     */
    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    @Override
    public String toString() {
        return User.class.getSimpleName() + ", id<" + mId + ">, firstName<" + mFirstName + ">, lastName<" + mLastName + ">";
    }
}
