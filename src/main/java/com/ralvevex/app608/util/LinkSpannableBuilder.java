/*
 * Builds a SpannableString in which chosen ranges become clickable text drawn in a link color
 * without underline. Each addLink wraps the caller's ClickableSpan in one that forwards clicks and
 * overrides drawing, attaches it to the one shared spannable and returns the builder for chaining.
 * build returns that same instance, so links added after build still appear on it.
 */
package com.ralvevex.app608.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpannableBuilder {

    private final int mLinkColor;

    private final SpannableString mSpannable;

    public LinkSpannableBuilder(String textForBuild, int linkColor) {
        mSpannable = new SpannableString(textForBuild);
        mLinkColor = linkColor;
    }

    public LinkSpannableBuilder addLink(int startIdx, int endIdx, final ClickableSpan clickableSpan) {
        // Uses the color given to the constructor.
        return addLink(startIdx, endIdx, mLinkColor, clickableSpan);
    }

    public LinkSpannableBuilder addLink(int startIdx, int endIdx, final int linkColor, final ClickableSpan clickableSpan) {
        ClickableSpan makeLinkSpan = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                clickableSpan.onClick(textView);
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                super.updateDrawState(drawState);
                drawState.setUnderlineText(false);
                // super sets the default link color and underline first, so both are overridden
                // here.
                drawState.setColor(linkColor);
            }
        };
        // Offsets follow SpannableString rules: start must not exceed end and both must lie within
        // the text, or an IndexOutOfBoundsException is thrown. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        mSpannable.setSpan(makeLinkSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString build() {
        return mSpannable;
    }

}
