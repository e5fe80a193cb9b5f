/*
 * Builds file URIs in the project camera directory for new photos and videos, named after the
 * current local time. Photos get an IMG_ prefix and a .png extension, videos a VID_ prefix and an
 * .mp4 extension. A photo taken at 14:05:09 gets a name ending in _140509.png.
 */
package com.ralvevex.app608.util;

import android.net.Uri;

import com.ralvevex.app608.Configuration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraStorageHelper {

    private static final int MEDIA_TYPE_IMAGE = 0;
    private static final int MEDIA_TYPE_VIDEO = 1;

    public static Uri getPhotoCameraFileUri() {
        return Uri.fromFile(getOutputMediaFile(MEDIA_TYPE_IMAGE));
    }

    public static Uri getVideoCameraFileUri() {
        return Uri.fromFile(getOutputMediaFile(MEDIA_TYPE_VIDEO));
    }

    private static File getOutputMediaFile(int type) {
        // Names have one-second resolution, so two requests within the same second give the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = null;
        switch (type) {
            case MEDIA_TYPE_IMAGE:
                // The directory constant is joined by plain concatenation, so it must end with a
                // separator.
                mediaFile = new File(Configuration.PROJECT_CAMERA_DIR +
                        "IMG_" + timeStamp  + ".png");
                break;
            case MEDIA_TYPE_VIDEO:
                mediaFile = new File(Configuration.PROJECT_CAMERA_DIR +
                        "VID_" + timeStamp  + ".mp4");
                break;
        }
        return mediaFile;
    }
}
