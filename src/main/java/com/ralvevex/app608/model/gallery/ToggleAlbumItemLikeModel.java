package com.ralvevex.app608.model.gallery;

import com.google.gson.annotations.SerializedName;

/**
 * Body that turns the like of the album image albumFileId on or off.
 */
public class ToggleAlbumItemLikeModel {

    @SerializedName("albumFileId")
    private int mAlbumFileId;

    /**
     * Only the id is sent; the body carries no wanted on or off state.
     */
    public ToggleAlbumItemLikeModel(int albumFileId) {
        mAlbumFileId = albumFileId;
    }

    @Override
    public String toString() {
        return ToggleAlbumItemLikeModel.class.getSimpleName() + ", albumFileId<" + mAlbumFileId + ">";
    }
}
