/*
 * Row of dots mirroring a ViewPager's pages. setViewPager moves the page listener to the new pager
 * and builds one plain View per adapter page, all sized from the selected drawable. Each page
 * selection then gives every dot a fresh copy of that drawable, faded unless it is the current
 * page. setSelectedIndicatorDrawable must be called before setViewPager, and the dots are rebuilt
 * only when setViewPager is called.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvevex.app608.util.MeasureUtils;

/**
 * Row of dots, one per page of a ViewPager; the current page's dot shows the selected drawable,
 * the others a half-transparent copy of it.
 */
public class CircleIndicator extends LinearLayout {

    private static final int UNSELECTED_ALPHA = 0x66;
    private static final float DEFAULT_DOT_SIZE_DP = 8f;
    private static final float DOT_MARGIN_DP = 4f;

    private Drawable mSelectedDrawable;
    private ViewPager mViewPager;

    /**
     * Rebuilds the dot backgrounds each time the pager settles on a page.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectDot(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSelectedIndicatorDrawable(Drawable drawable) {
        mSelectedDrawable = drawable;
    }

    /**
     * Builds the dots for the pager's current adapter; call it after the adapter is set.
     */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager so its page changes no longer move these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        createDots();
    }

    private void createDots() {
        removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // A pager with no adapter gets no dots.
        int count = adapter == null ? 0 : adapter.getCount();
        int defaultSize = MeasureUtils.dp2px(getResources(), DEFAULT_DOT_SIZE_DP);
        // Intrinsic size of the selected drawable, or 8 dp along a side where it has none, as with
        // a plain color drawable.
        int width = mSelectedDrawable.getIntrinsicWidth() > 0 ? mSelectedDrawable.getIntrinsicWidth() : defaultSize;
        int height = mSelectedDrawable.getIntrinsicHeight() > 0 ? mSelectedDrawable.getIntrinsicHeight() : defaultSize;
        int margin = MeasureUtils.dp2px(getResources(), DOT_MARGIN_DP);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(width, height);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // Marks the pager's current page straight away, without waiting for a page change.
        selectDot(mViewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new mutated copy for each dot, so setting the alpha on one does not fade the
            // others sharing the same constant state. Example: with 3 dots and position 1, dots 0
            // and 2 get alpha 0x66 (102 of 255) and dot 1 stays opaque.
            Drawable dotDrawable = mSelectedDrawable.getConstantState().newDrawable().mutate();
            if (i != position) {
                dotDrawable.setAlpha(UNSELECTED_ALPHA);
            }
            getChildAt(i).setBackground(dotDrawable);
        }
    }
}
