package com.ralvevex.app608.util.stylefactory;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;

/**
 * Colors a switch: thumb in the caller's color when on, light grey when off; the track follows
 * with a translucent shade.
 */
public class SwitchCompatStyleFactory {

    private static final int TRACK_ALPHA = 0x4D;

    public static void initSwitcher(SwitchCompat switchCompat, int mainColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        switchCompat.setThumbTintList(new ColorStateList(states, new int[]{
                Color.parseColor("#ECECEC"),
                mainColor,
        }));
        switchCompat.setTrackTintList(new ColorStateList(states, new int[]{
                Color.parseColor("#B2B2B2"),
                Color.argb(TRACK_ALPHA, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor)),
        }));
    }
}
