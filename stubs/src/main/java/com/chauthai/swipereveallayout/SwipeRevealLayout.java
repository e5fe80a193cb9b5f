/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which is not served here: a small
 * working version without XML attributes. Its first child is the secondary view, laid at the
 * layout's right edge behind the second child, the main view. Dragging the main view left reveals
 * the secondary view; letting go past half its width opens the layout, else it closes again.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Only a leftward drag revealing a view at the right edge is handled here, with no swipe listener,
 * drag lock or layout mode; the library also offers these and other drag edges.
 */
public class SwipeRevealLayout extends FrameLayout {

    private static final long SETTLE_MILLIS = 200;

    private final int mTouchSlop;
    private boolean mOpened;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mDownTranslation;
    private OnOpenedChangeListener mOnOpenedChangeListener;

    /**
     * Told when a drag or a call opens or closes the layout; ViewBinderHelper keeps the state by it.
     */
    interface OnOpenedChangeListener {

        void onOpenedChanged(boolean opened);
    }

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void open(boolean animation) {
        setOpened(true, animation);
    }

    public void close(boolean animation) {
        setOpened(false, animation);
    }

    public boolean isOpened() {
        return mOpened;
    }

    void setOnOpenedChangeListener(OnOpenedChangeListener listener) {
        mOnOpenedChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = getSecondaryView();
        if (secondary != null) {
            int secondaryRight = getWidth() - getPaddingRight();
            secondary.layout(secondaryRight - secondary.getMeasuredWidth(), secondary.getTop(),
                    secondaryRight, secondary.getBottom());
        }
        if (!mDragging) {
            settle(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(event);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = getMainView();
        if (main == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(event)) {
                    float translation = mDownTranslation + event.getX() - mDownX;
                    main.setTranslationX(Math.max(-getRevealWidth(), Math.min(0, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    setOpened(-main.getTranslationX() > getRevealWidth() / 2f, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    settle(true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mDragging = false;
        View main = getMainView();
        mDownTranslation = main != null ? main.getTranslationX() : 0;
    }

    /**
     * A move wider than the touch slop, and more sideways than up or down, starts a drag.
     */
    private boolean checkDragStart(MotionEvent event) {
        if (!mDragging && getMainView() != null) {
            float dx = Math.abs(event.getX() - mDownX);
            float dy = Math.abs(event.getY() - mDownY);
            if (dx > mTouchSlop && dx > dy) {
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return mDragging;
    }

    private void setOpened(boolean opened, boolean animation) {
        boolean changed = mOpened != opened;
        mOpened = opened;
        settle(animation);
        if (changed && mOnOpenedChangeListener != null) {
            mOnOpenedChangeListener.onOpenedChanged(opened);
        }
    }

    /**
     * Puts the main view where the open or closed state has it.
     */
    private void settle(boolean animation) {
        View main = getMainView();
        if (main == null) {
            return;
        }
        float target = mOpened ? -getRevealWidth() : 0;
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(target).setDuration(SETTLE_MILLIS).start();
        } else {
            main.setTranslationX(target);
        }
    }

    private View getMainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private View getSecondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getRevealWidth() {
        View secondary = getSecondaryView();
        return secondary != null ? secondary.getWidth() : 0;
    }
}
