/*
 * Read-only shop category read by Gson: an id, a name, an image name and a flag telling whether it
 * has sub-categories. It is Serializable so it can be passed as one object, and toString prints
 * all four fields.
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopCategoryModel implements Serializable {

    private static final long serialVersionUID = -4373467312907926618L;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("imageName")
    private String mImageName;

    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("isAnySubCategory")
    private boolean mIsAnySubCategory;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String imageName() {
        return mImageName;
    }

    public boolean isAnySubCategory() {
        return mIsAnySubCategory;
    }

    @Override
    public String toString() {
        return ShopCategoryModel.class.getSimpleName() + " id<" + mId + ">"
                + ", name<" + mName + ">, imageName<" + mImageName + ">, isAnySubCategory<" + mIsAnySubCategory + ">";
    }
}
