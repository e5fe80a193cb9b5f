/*
 * TextView that, in every constructor, installs its own GradientDrawable as background with 10 dp
 * corners, centres its text and adds 4 dp of side padding. setBadgeBackgroundColor then recolors
 * that same drawable, so the shape and padding stay while the color changes.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ralvevex.app608.util.MeasureUtils;

/**
 * Small count shown over an icon, e.g. the number of items in the cart, on a rounded background
 * whose color is set in code.
 */
public class BadgeView extends TextView {

    /**
     * Kept so setBadgeBackgroundColor can recolor the background already installed, without
     * building a new one.
     */
    private GradientDrawable mBackground;

    public BadgeView(Context context) {
        super(context);
        init();
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBackground = new GradientDrawable();
        mBackground.setCornerRadius(MeasureUtils.dp2px(getResources(), 10f));
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        int padding = MeasureUtils.dp2px(getResources(), 4f);
        // Only horizontal padding; the height is left to the text and layout.
        setPadding(padding, 0, padding, 0);
    }

    public void setBadgeBackgroundColor(@ColorInt int color) {
        mBackground.setColor(color);
    }
}
