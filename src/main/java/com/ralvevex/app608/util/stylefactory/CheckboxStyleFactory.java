package com.ralvevex.app608.util.stylefactory;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * Builds checked/unchecked tint lists for check boxes; unchecked is always dark gray, checked
 * takes the caller's color.
 */
public class CheckboxStyleFactory {

    public static ColorStateList getColorful(int mainColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                },
                new int[]{
                        Color.DKGRAY,
                        mainColor,
                }
        );
    }
}
