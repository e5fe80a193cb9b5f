package com.ralvevex.app608.model.file;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only answer of an upload: the name the server stored the file under, its thumbnail and
 * the name to show.
 */
public class UploadedFileModel {

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("thumbnail")
    private String mThumbnail;

    @SerializedName("displayName")
    private String mDisplayName;

    /**
     * Gson fills all three from the upload answer; any key it lacks stays null, as there are no
     * setters.
     */
    public String fileName() {
        return mFileName;
    }

    public String thumbnail() {
        return mThumbnail;
    }

    public String displayName() {
        return mDisplayName;
    }

    @Override
    public String toString() {
        return UploadedFileModel.class.getSimpleName() + ", fileName<" + mFileName + ">, displayName<" + mDisplayName + ">";
    }
}
