package com.ralvevex.app608.util;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tints drawables in place with one color and converts colors for map markers.
 */
public class ColorFilterHelper {

    /**
     * SRC_IN keeps the drawable's shape and alpha and replaces its colors. A null drawable, e.g. a
     * view without an image, is left alone.
     */
    public static void colorifyDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The hue in degrees (0..360) of the given RGB color.
     */
    public static float getHueFromRGB(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }
}
