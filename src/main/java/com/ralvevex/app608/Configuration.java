package com.ralvevex.app608;

import android.os.Environment;

import java.io.File;
import java.util.TimeZone;

/**
 * App-wide constants: the time zones the server and the device use, the folders the app writes to
 * on external storage, and the host setting for the server addresses.
 */
public final class Configuration {

    /**
     * Server times are in GMT.
     */
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
    /**
     * Read once when the class loads. A later change of the device's zone is not seen here.
     */
    public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getDefault();

    /**
     * The folders end with a slash, so a file name is appended directly.
     */
    public static final String PROJECT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/app608/";
    public static final String PROJECT_CAMERA_DIR = PROJECT_DIR + "camera/";
    public static final String PROJECT_VOICE_DIR = PROJECT_DIR + "voice/";
    public static final String PICKED_USER_PIC_PATH = PROJECT_DIR + "picked_user_pic.jpeg";

    /**
     * System property that points the server hosts elsewhere, e.g. "http://127.0.0.1:41234".
     */
    public static final String HOST_PROPERTY = "app608.host";

    static {
        // Nothing else creates the folders before files are written into them.
        new File(PROJECT_CAMERA_DIR).mkdirs();
        new File(PROJECT_VOICE_DIR).mkdirs();
    }

    /**
     * Only constants and a static helper; not instantiated.
     */
    private Configuration() {
    }

    /**
     * Returns the url unchanged unless the app608.host property is set; then its scheme and host
     * are replaced by the property value and its path is kept:
     * "https://server.example/api/" becomes "http://127.0.0.1:41234/api/".
     */
    public static String url(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return url;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        // With no "://" in the url, indexOf gives -1, hostStart is 2, and the path is searched
        // from the third character on.
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return host + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
