/*
 * Makes links in a TextView clickable, first with the platform's Linkify.ALL patterns and then
 * with runs of 10 to 13 digits, optionally led by "+", as tel: links.
 */
package com.ralvevex.app608.util;

import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewLinkUtils {

    private static Pattern PHONE_NUMBER_PATTERN = Pattern.compile("[+]?[0-9]{10,13}");
    private static final String TEL_SCHEME = "tel:";

    public static void makeTextViewClickable(TextView textView) {
        Linkify.TransformFilter filter = new Linkify.TransformFilter() {
            @Override
            public final String transformUrl(final Matcher match, String url) {
                return match.group();
            }
        };

        Linkify.addLinks(textView, Linkify.ALL);
        // The filter returns the match unchanged, so "+123456789012" links to "tel:+123456789012".
        // Digits split by spaces or dashes do not match this pattern.
        Linkify.addLinks(textView, PHONE_NUMBER_PATTERN, TEL_SCHEME, null, filter);
    }
}
