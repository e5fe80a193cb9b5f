/*
 * Wraps a string in a Spannable that has one fixed foreground colour over its whole length.
 */
package com.ralvevex.app608.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ColoredSpannableGenerator {

    private final int mColor;

    public ColoredSpannableGenerator(int color) {
        mColor = color;
    }

    public Spannable create(String message) {
        Spannable textSpan = new SpannableString(message);
        // With the exclusive-exclusive flag, text inserted later at either end does not take the
        // colour; an empty message makes a zero-length span, which Android rejects for this flag
        // with IllegalArgumentException.
        textSpan.setSpan(new ForegroundColorSpan(mColor), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textSpan;
    }
}
