package com.ralvevex.app608.util;

import java.util.List;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * Joins the items with the separator and starts a new line after every itemsPerLine items:
     * (a, b, c) with ", " and 2 gives "a, b,\nc".
     */
    public static String concatAndSplitByLines(List<String> items, String separator, int itemsPerLine) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(i % itemsPerLine == 0 ? separator.trim() + "\n" : separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
