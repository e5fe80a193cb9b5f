package com.ralvevex.app608.model.settings;

import android.content.Context;
import android.graphics.Color;

import com.ralvevex.app608.util.ExternalFilePathUtils;
import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

/**
 * The look of the application: template, brand color, logo and watermark names. The logo and the
 * watermark are downloaded once and kept in the files written by ExternalFilePathUtils.
 */
public class AppBrand {

    @SerializedName("templateType")
    private int mTemplateType;

    @SerializedName("color")
    private String mColor;

    @SerializedName("imageName")
    private String mImageName;

    @SerializedName("watermark")
    private String mWatermark;

    public int templateType() {
        return mTemplateType;
    }

    /**
     * The brand color, or null when it is missing or cannot be parsed.
     */
    public Integer parsedColor() {
        // Integer instead of int so that a missing color is null, kept apart from a real color
        // value such as 0.
        Integer color = null;
        if (!Utils.isEmpty(mColor)) {
            try {
                // Accepts forms like "#RRGGBB" or "#AARRGGBB"; "#FF0000" gives 0xFFFF0000, opaque
                // red.
                color = Color.parseColor(mColor);
            } catch (IllegalArgumentException e) {
                // An unknown name or a malformed value throws, and is treated like a missing
                // color.
                color = null;
            }
        }
        return color;
    }

    public String imageName() {
        return mImageName;
    }

    public String watermark() {
        return mWatermark;
    }

    /**
     * Where the downloaded logo is kept; null when there is no logo.
     */
    public String localImagePath(Context context) {
        // No path is asked for when the name is empty, so null means there is no logo.
        return Utils.isEmpty(mImageName) ? null : ExternalFilePathUtils.getFilePath(context, mImageName);
    }

    /**
     * Where the downloaded watermark is kept; null when there is no watermark.
     */
    public String localWatermark(Context context) {
        return Utils.isEmpty(mWatermark) ? null : ExternalFilePathUtils.getFilePath(context, mWatermark);
    }

    @Override
    public String toString() {
        return AppBrand.class.getSimpleName() + ", templateType<" + mTemplateType + ">, color<" + mColor + ">, imageName<" + mImageName + ">, watermark<" + mWatermark + ">";
    }
}
