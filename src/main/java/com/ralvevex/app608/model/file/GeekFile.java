package com.ralvevex.app608.model.file;

import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An image or a video of a product, with the still image of the video in imageName. It is
 * Serializable because it is kept inside products and passed through bundles.
 */
public class GeekFile implements Serializable {

    /**
     * Changing it breaks reading files serialized inside saved products and bundles.
     */
    private static final long serialVersionUID = -4660106552741344207L;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("videoName")
    private String mVideoName;

    @SerializedName("mediaSize")
    private MediaSize mMediaSize;

    /**
     * Deep copy; a null list gives null, not an empty list.
     */
    public static List<GeekFile> arrayCopy(List<GeekFile> another) {
        // Stays null for a null input so callers can tell a missing list from an empty one.
        List<GeekFile> copies = null;
        if (another != null) {
            copies = new ArrayList<>();
            for (GeekFile item : another) {
                // Each item is copied, so changes to the copies do not reach the source list.
                copies.add(new GeekFile(item));
            }
        }
        return copies;
    }

    public GeekFile() {
    }

    public GeekFile(GeekFile another) {
        mImageName = another.mImageName;
        mVideoName = another.mVideoName;
        // MediaSize can change through its setters, so it is copied too; the strings cannot change
        // and are shared.
        mMediaSize = another.mMediaSize != null ? new MediaSize(another.mMediaSize) : null;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String videoName() {
        return mVideoName;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public MediaSize mediaSize() {
        return mMediaSize;
    }

    public void setMediaSize(MediaSize mediaSize) {
        mMediaSize = mediaSize;
    }

    /**
     * 1 for a video (a video name is set), 0 for an image.
     */
    public int type() {
        // Utils.isEmpty decides; a video name it treats as empty makes the file an image, just
        // like null.
        return Utils.isEmpty(mVideoName) ? 0 : 1;
    }

    @Override
    public String toString() {
        return GeekFile.class.getSimpleName() + ", imageName<" + mImageName + ">, videoName<" + mVideoName + ">";
    }
}
