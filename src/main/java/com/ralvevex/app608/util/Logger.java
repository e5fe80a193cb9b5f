package com.ralvevex.app608.util;

import android.os.Bundle;
import android.util.Log;

/**
 * Verbose logging for the whole app; a bundle dump writes one line per key.
 */
public class Logger {

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void dumpBundle(String tag, Bundle bundle) {
        if (bundle == null) {
            v(tag, "bundle<null>");
            return;
        }
        for (String key : bundle.keySet()) {
            v(tag, key + "<" + bundle.get(key) + ">");
        }
    }
}
