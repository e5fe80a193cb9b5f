/*
 * Draws grid lines over each visible child of a RecyclerView, after the children are drawn, using
 * one drawable. For each child it places a horizontal bar across the list's padded width, just
 * below the child's bottom margin. It also places a vertical bar, as wide as the drawable's
 * intrinsic width, at the child's right edge, running from the child's top margin to its bottom
 * margin. The same drawable is given new bounds and drawn twice for every child.
 */
package com.ralvevex.app608.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app608.R;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by every bar: its intrinsic height sets the thickness of the horizontal bars and its
     * intrinsic width sets the thickness of the vertical bars.
     */
    private final Drawable mDivider;

    public GridDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.simple_recycler_divider);
    }

    public GridDividerItemDecoration(Context context, @DrawableRes int drawableId) {
        mDivider = context.getResources().getDrawable(drawableId);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal bars run between the parent's left and right padding, whatever the child's
        // own width is.
        int verticalLeft = parent.getPaddingLeft();
        int verticalRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child whose bottom is 200, with a bottom margin of 8 and a 2-pixel-high
            // divider, gets a bar from 208 to 210.
            int verticalTop = child.getBottom() + params.bottomMargin;
            int verticalBottom = verticalTop + mDivider.getIntrinsicHeight();
            mDivider.setBounds(verticalLeft, verticalTop, verticalRight, verticalBottom);
            mDivider.draw(c);

            // Adding and then subtracting the intrinsic width leaves the left edge at
            // child.getRight(), so the vertical bar sits just to the right of the child.
            int horizontalRight = child.getRight() + mDivider.getIntrinsicWidth();
            int horizontalLeft = horizontalRight - mDivider.getIntrinsicWidth();
            int horizontalTop = child.getTop() + params.topMargin;
            int horizontalBottom = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(horizontalLeft, horizontalTop, horizontalRight, horizontalBottom);
            mDivider.draw(c);
        }
    }
}
