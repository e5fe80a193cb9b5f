package com.ralvevex.app608.model.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Width and height of an image or a video in pixels. It is Serializable because it is kept
 * inside files and attachments.
 */
public class MediaSize implements Serializable {

    private static final long serialVersionUID = 7689482510950929414L;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    /**
     * Gson uses this constructor; a size missing from the JSON keeps 0 by 0, which isValid
     * rejects.
     */
    public MediaSize() {
    }

    public MediaSize(MediaSize another) {
        mWidth = another.mWidth;
        mHeight = another.mHeight;
    }

    public int width() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int height() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * Width divided by height; only meaningful when isValid().
     */
    public float aspectRatio() {
        // Float division: 1920 by 1080 gives about 1.78; height 0 gives Infinity or NaN, with no
        // exception.
        return (float) mWidth / mHeight;
    }

    public boolean isValid() {
        return mWidth > 0 && mHeight > 0;
    }

    @Override
    public String toString() {
        return MediaSize.class.getSimpleName() + ", width<" + mWidth + ">, height<" + mHeight + ">";
    }
}
