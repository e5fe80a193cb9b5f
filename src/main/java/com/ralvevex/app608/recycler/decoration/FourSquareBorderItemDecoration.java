/*
 * Works in two steps. getItemOffsets reserves space on each side of an item equal to the divider
 * drawable's intrinsic width and height. onDrawOver then paints four strips into that space around
 * each visible child. Because onDrawOver runs after the children are drawn, the strips stay on
 * top. Each item gets its own inset, so two neighbours end up separated by two line widths.
 */
package com.ralvevex.app608.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app608.R;

/**
 * Draws a square border, a divider line on all four sides, around every item; each item is inset
 * by the line's width so the border does not cover its content.
 */
public class FourSquareBorderItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public FourSquareBorderItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.simple_recycler_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int width = mDivider.getIntrinsicWidth();
        int height = mDivider.getIntrinsicHeight();
        // Left and right use the line width, and top and bottom use its height, matching the
        // strips drawn in onDrawOver.
        outRect.set(width, height, width, height);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int width = mDivider.getIntrinsicWidth();
        int height = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Grows the child's bounds by one line on each side, so the frame fills the reserved
            // inset. For example, a child spanning 10..110 with width 2 gives 8..112.
            int left = child.getLeft() - width;
            int top = child.getTop() - height;
            int right = child.getRight() + width;
            int bottom = child.getBottom() + height;
            // The top and bottom strips span the full frame width, and the side strips span its
            // full height, so the corners are covered twice.
            draw(c, left, top, right, top + height);
            draw(c, left, bottom - height, right, bottom);
            draw(c, left, top, left + width, bottom);
            draw(c, right - width, top, right, bottom);
        }
    }

    private void draw(Canvas c, int left, int top, int right, int bottom) {
        // The one drawable is reused for every strip, so its bounds must be set again before each
        // draw.
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }
}
