package com.ralvevex.app608.util.stylefactory;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.StateSet;

import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.MeasureUtils;

/**
 * Builds button backgrounds, text colors and icons in a given brand color: filled buttons,
 * bordered buttons and the small add buttons.
 */
public class ButtonStyleFactory {

    private static final float CORNER_RADIUS_DP = 4f;
    private static final float PILL_RADIUS_DP = 100f;
    private static final float STROKE_WIDTH_DP = 1f;
    private static final int PRESSED_TINT_ALPHA = 0x33;

    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    private static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};

    /**
     * Filled with the color; a darker shade while pressed.
     */
    public static Drawable filledRoundedButtonBg(Resources resources, int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_PRESSED, shape(resources, CORNER_RADIUS_DP, darker(color), darker(color)));
        drawable.addState(StateSet.WILD_CARD, shape(resources, CORNER_RADIUS_DP, color, color));
        return drawable;
    }

    /**
     * White with a border in the color; a light tint of the color while pressed, so text in the
     * color stays readable.
     */
    public static Drawable borderedButtonBg(Resources resources, int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_PRESSED, shape(resources, CORNER_RADIUS_DP, lightTint(color), color));
        drawable.addState(StateSet.WILD_CARD, shape(resources, CORNER_RADIUS_DP, Color.WHITE, color));
        return drawable;
    }

    public static int borderedButtonTextColor(int color) {
        return color;
    }

    /**
     * A bordered pill; grey border when disabled.
     */
    public static Drawable addButtonBackground(Resources resources, int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_DISABLED, shape(resources, PILL_RADIUS_DP, Color.WHITE, Color.LTGRAY));
        drawable.addState(STATE_PRESSED, shape(resources, PILL_RADIUS_DP, lightTint(color), color));
        drawable.addState(StateSet.WILD_CARD, shape(resources, PILL_RADIUS_DP, Color.WHITE, color));
        return drawable;
    }

    public static ColorStateList addButtonTextColor(int color) {
        return new ColorStateList(
                new int[][]{STATE_DISABLED, StateSet.WILD_CARD},
                new int[]{Color.GRAY, color});
    }

    /**
     * The platform's plus icon in the color.
     */
    public static Drawable addButtonIcon(Resources resources, int color) {
        Drawable icon = resources.getDrawable(android.R.drawable.ic_input_add).mutate();
        ColorFilterHelper.colorifyDrawable(icon, color);
        return icon;
    }

    /**
     * The normal icon is tinted with the color; the pressed icon keeps its own colors.
     */
    public static Drawable addAboutIcon(Context context, int normalResId, int pressedResId, int color) {
        Drawable normal = ContextCompat.getDrawable(context, normalResId).mutate();
        ColorFilterHelper.colorifyDrawable(normal, color);
        Drawable pressed = ContextCompat.getDrawable(context, pressedResId).mutate();
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(STATE_PRESSED, pressed);
        drawable.addState(StateSet.WILD_CARD, normal);
        return drawable;
    }

    private static GradientDrawable shape(Resources resources, float radiusDp, int fillColor, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(MeasureUtils.dp2px(resources, radiusDp));
        shape.setColor(fillColor);
        shape.setStroke(MeasureUtils.dp2px(resources, STROKE_WIDTH_DP), strokeColor);
        return shape;
    }

    private static int darker(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    private static int lightTint(int color) {
        return Color.argb(PRESSED_TINT_ALPHA, Color.red(color), Color.green(color), Color.blue(color));
    }
}
