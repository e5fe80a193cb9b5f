/*
 * Tints a seek bar's filled progress layer and its thumb with one colour. Nothing is tinted, not
 * even the thumb, unless the progress drawable is a LayerDrawable.
 */
package com.ralvevex.app608.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.SeekBar;

import com.ralvevex.app608.util.ColorFilterHelper;

public final class SeekBarUtils {

    /**
     * Both the progress layer and the thumb are passed to ColorFilterHelper.colorifyDrawable with
     * the same colour.
     */
    public static void applyColor(SeekBar viewSkBar, int color) {
        Drawable progressDrawable = viewSkBar.getProgressDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            // Only the layer tagged android.R.id.progress is coloured, so the background and
            // secondary-progress layers keep their look; findDrawableByLayerId returns null when
            // no layer carries that id.
            Drawable progressLayerDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            
            ColorFilterHelper.colorifyDrawable(progressLayerDrawable, color);
            ColorFilterHelper.colorifyDrawable(viewSkBar.getThumb(), color);
        }
    }
}
