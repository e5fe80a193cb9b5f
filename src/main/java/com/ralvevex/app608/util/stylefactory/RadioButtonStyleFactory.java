/*
 * Builds a two-state tint list and applies it to radio buttons, so unchecked buttons show dark
 * gray and checked ones show the caller's color. On API 21 and above it uses the platform tint
 * setter, and below that the compat setter.
 */
package com.ralvevex.app608.util.stylefactory;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatRadioButton;

public class RadioButtonStyleFactory {

    public static ColorStateList getColorful(int mainColor) {
        // State sets are matched in order, and the negated checked entry matches any unchecked
        // state. For example, getColorful(Color.RED) gives dark gray when unchecked and red when
        // checked.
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

    public static void makeRadioButtonsColorful(int mainColor, AppCompatRadioButton... radioButtons) {
        for (AppCompatRadioButton btn : radioButtons) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btn.setButtonTintList(getColorful(mainColor));
            } else {
                btn.setSupportButtonTintList(getColorful(mainColor));
            }
        }
    }

}
