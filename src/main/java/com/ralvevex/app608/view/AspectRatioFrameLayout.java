package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that keeps a width/height ratio, shrinking one side to fit the space it is given.
 * With no ratio set it measures as a plain FrameLayout.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Differences below 1% are not corrected, to avoid relayouts for rounding.
     */
    private static final float MAX_ASPECT_DEFORMATION = 0.01f;

    private float mAspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width divided by height, e.g. 1.78 for 16:9.
     */
    public void setAspectRatio(float widthHeightRatio) {
        if (mAspectRatio != widthHeightRatio) {
            mAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero or a negative ratio disables the correction.
        if (mAspectRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero width leaves nothing to derive a height from.
        if (width == 0) {
            return;
        }
        if (height == 0) {
            // no height given: it follows from the width
            height = (int) (width / mAspectRatio);
        } else {
            // Height is not zero here, so the division is safe.
            float viewAspectRatio = (float) width / height;
            // Positive means the view is too tall, negative means it is too wide. Width 1000 and
            // height 1000 at ratio 1.78 gives 1.78/1.0 - 1 = 0.78, so height becomes 561. Width
            // 1000 and height 400 gives 1.78/2.5 - 1 = -0.29, so width becomes 712.
            float aspectDeformation = mAspectRatio / viewAspectRatio - 1;
            if (Math.abs(aspectDeformation) <= MAX_ASPECT_DEFORMATION) {
                return;
            }
            if (aspectDeformation > 0) {
                height = (int) (width / mAspectRatio);
            } else {
                width = (int) (height * mAspectRatio);
            }
        }
        // Measures again with exact specs, so the children are laid out in the corrected size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
