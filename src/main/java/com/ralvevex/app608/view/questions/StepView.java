/*
 * Draws one step marker: a diamond image and a divider line, both colored with the brand color.
 * The selected and normal backgrounds are loaded and colored once at construction; setStepSelected
 * swaps between them and animates on selection, and setDividerVisibility shows or hides the
 * divider.
 */
package com.ralvevex.app608.view.questions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.ColorFilterHelper;

public class StepView extends LinearLayout {

    private ImageView mStepIv;
    private View mStepDivider;
    private Drawable mBackgroundSelected;
    private Drawable mBackgroundNormal;

    /**
     * The brand color is needed at construction, so this view can only be built in code; it has no
     * XML constructor.
     */
    public StepView(Context context, int brandColor) {
        super(context);
        init(brandColor);
    }

    private void init(int brandColor) {
        setOrientation(LinearLayout.HORIZONTAL);
        View root = inflate(getContext(), R.layout.content_step, this);
        ButterKnife.bind(this, root);
        mStepIv = (ImageView) root.findViewById(R.id.step_iv);
        mStepDivider = root.findViewById(R.id.step_divider_view);
        setBrandColor(brandColor);
    }

    /**
     * initDrawables must run first because it loads both backgrounds that are colored here; the
     * selected one must be a LayerDrawable with a GradientDrawable layer R.id.selected_background,
     * or the casts fail.
     */
    private void setBrandColor(int color) {
        initDrawables();
        GradientDrawable selectedBg = (GradientDrawable)
                ((LayerDrawable) mBackgroundSelected).findDrawableByLayerId(R.id.selected_background);
        selectedBg.setColor(color);
        ColorFilterHelper.colorifyDrawable(mBackgroundNormal, color);
        mStepDivider.setBackgroundColor(color);
    }

    private void initDrawables() {
        mBackgroundSelected = ContextCompat.getDrawable(getContext(), R.drawable.background_diamond_selected);
        mBackgroundNormal = ContextCompat.getDrawable(getContext(), R.drawable.background_diamond_normal);
    }

    public void setDividerVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the horizontal row.
        mStepDivider.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setStepSelected(boolean isSelected) {
        if (isSelected) {
            mStepIv.setBackground(mBackgroundSelected);
            // The animation is loaded again and restarted on every call with true, even if the
            // step was already selected.
            mStepIv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.step_animation));
        } else {
            mStepIv.setBackground(mBackgroundNormal);
        }
    }
}
