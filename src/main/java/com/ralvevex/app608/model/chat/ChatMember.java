/*
 * A conversation participant as read by Gson: numeric id, image name, first and last name, and
 * member type, each with a getter and setter.
 */
package com.ralvevex.app608.model.chat;

import com.ralvevex.app608.util.NameUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChatMember implements Serializable {

    /**
     * An int, so a member whose JSON lacks an id reads as 0.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("memberType")
    private MemberType mMemberType;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String firstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String lastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    /**
     * Built anew on each call from the current first and last name through
     * NameUtils.buildFullName, so setter changes show at once and nothing is cached.
     */
    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public MemberType memberType() {
        return mMemberType;
    }

    public void setMemberType(MemberType memberType) {
        mMemberType = memberType;
    }

}
