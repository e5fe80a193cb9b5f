package com.ralvevex.app608.model.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file attached to a chat message or a post, as stored on the server. type is 0 image, 1
 * video, 2 audio, 4 file. It is Serializable because it is kept inside messages and posts.
 */
public class ServerAttachment implements Serializable {

    /**
     * Changing it breaks deserializing messages and posts that hold attachments serialized under
     * the old value.
     */
    private static final long serialVersionUID = -5706351543233504042L;

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("thumbnail")
    private String mThumbnail;

    @SerializedName("type")
    private int mType;

    /**
     * Stays 0 when the server sends no length.
     */
    @SerializedName("length")
    private long mLength;

    @SerializedName("mediaSize")
    private MediaSize mMediaSize;

    /**
     * transient keeps the flag out of both Gson and Java serialization, so it is false after
     * either round trip.
     */
    private transient boolean mIsPlaying;

    public ServerAttachment() {
    }

    /**
     * Builds an attachment from a stored file name; display name, thumbnail, length and size stay
     * null or 0.
     */
    public ServerAttachment(String fileName, int type) {
        mFileName = fileName;
        mType = type;
    }

    public String fileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String displayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String thumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public int type() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public long length() {
        return mLength;
    }

    public void setLength(long length) {
        mLength = length;
    }

    public MediaSize mediaSize() {
        return mMediaSize;
    }

    public void setMediaSize(MediaSize mediaSize) {
        mMediaSize = mediaSize;
    }

    /**
     * Whether the audio is playing now; screen state only, neither sent nor stored.
     */
    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        mIsPlaying = isPlaying;
    }

    @Override
    public String toString() {
        return ServerAttachment.class.getSimpleName() + ", fileName<" + mFileName + ">, type<" + mType + ">";
    }
}
