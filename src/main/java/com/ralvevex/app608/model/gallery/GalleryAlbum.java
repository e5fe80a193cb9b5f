package com.ralvevex.app608.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Read-only album of the gallery with its cover image. It is Serializable because it is passed
 * through a bundle.
 */
public class GalleryAlbum implements Serializable {

    /**
     * Changing it breaks reading albums already put into bundles and saved state.
     */
    private static final long serialVersionUID = 5144574372896806413L;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("imageName")
    private String mImageName;

    /**
     * Zero when the JSON has no id, as Gson leaves the int unset.
     */
    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String imageName() {
        return mImageName;
    }

    @Override
    public String toString() {
        return GalleryAlbum.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">";
    }
}
