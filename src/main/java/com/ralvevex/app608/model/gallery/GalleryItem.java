package com.ralvevex.app608.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of a gallery album with its likes; the like state changes when the user toggles it.
 * It is Serializable because lists of items are passed through bundles.
 */
public class GalleryItem implements Serializable {

    /**
     * Changing it breaks reading item lists saved in bundles under the old value.
     */
    private static final long serialVersionUID = -295652228874093088L;

    @SerializedName("id")
    private int mId;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("isLiked")
    private boolean mIsLiked;

    @SerializedName("likesCount")
    private int mLikesCount;

    public int id() {
        return mId;
    }

    public String imageName() {
        return mImageName;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    /**
     * Nothing here keeps the count in step; change likesCount with this, for example liking moves
     * 4 to 5.
     */
    public void setIsLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    public int likesCount() {
        return mLikesCount;
    }

    public void setLikesCount(int likesCount) {
        mLikesCount = likesCount;
    }

    @Override
    public String toString() {
        return GalleryItem.class.getSimpleName() + ", id<" + mId + ">, imageName<" + mImageName + ">";
    }
}
