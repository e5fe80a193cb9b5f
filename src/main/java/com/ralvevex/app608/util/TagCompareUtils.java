/*
 * Returns true once tagToCompare equals any of tags. Passing no tags gives false, and null entries
 * never match.
 */
package com.ralvevex.app608.util;

import android.support.annotation.NonNull;

public class TagCompareUtils {

    public static boolean compareTag(@NonNull String tagToCompare, String... tags) {
        boolean result = false;
        for (String tag : tags) {
            result = tagToCompare.equals(tag);
            if (result) {
                break;
            }
        }

        return result;
    }
}
