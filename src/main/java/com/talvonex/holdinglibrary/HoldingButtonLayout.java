/*
 * Turns a press on one child view into a press-and-hold gesture that the layout owns until the
 * finger lifts. dispatchTouchEvent drives everything. A down inside the child's bounds calls
 * expand. Each move turns the finger's x into a 0..1 slide through offset and sets the cancel flag
 * against mCancelOffset. An up or cancel event calls collapse. Both expand and collapse set
 * mIsHolding, notify listeners at once, then hand a callback to animateTo, which runs it when the
 * scale animation ends. mIsHolding and mIsCancel are shared between touch handling and the public
 * cancel method.
 */
package com.talvonex.holdinglibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that turns a press on its holding view (attribute hbl_holding_view) into a hold: the view
 * expands while the finger stays down, the finger's slide in the cancel direction (hbl_direction)
 * is reported as an offset, and lifting the finger collapses it, cancelled once the offset has
 * reached hbl_cancel_offset. Listeners are called in the order they were added.
 */
public class HoldingButtonLayout extends FrameLayout {

    /**
     * Compared against the 0..1 result of offset, so 0.3 means a slide of 30% of the way to the
     * edge counts as cancel.
     */
    private static final float DEFAULT_CANCEL_OFFSET = 0.3f;
    /**
     * Scale at expansion 1, so expansion e gives scale 1 + 0.5e; for example 0.5 gives 1.25.
     */
    private static final float EXPANDED_SCALE = 1.5f;
    private static final long ANIMATION_DURATION = 150;
    /**
     * With a left-to-right layout this direction slides left; right-to-left flips it, and any
     * other hbl_direction value flips it again.
     */
    private static final int DIRECTION_START = 0;

    private final List<HoldingButtonLayoutListener> mListeners = new ArrayList<>();
    /**
     * Reused for every down event; after isOnHoldingView it holds the child's bounds in this
     * layout's coordinates.
     */
    private final Rect mHoldingViewRect = new Rect();

    private HoldingButtonTouchListener mTouchListener;
    private boolean mIsButtonEnabled = true;
    private int mHoldingViewId = View.NO_ID;
    private float mCancelOffset = DEFAULT_CANCEL_OFFSET;
    private int mDirection = DIRECTION_START;
    private boolean mAnimateHoldingView = true;

    /**
     * True from expand until collapse; while true every touch event is consumed here.
     */
    private boolean mIsHolding;
    private boolean mIsCancel;
    /**
     * X of the down event in this layout's coordinates; offset measures from here.
     */
    private float mDownX;
    /**
     * Kept so a newer animation can stop this one before it ends.
     */
    private ValueAnimator mAnimator;

    public HoldingButtonLayout(Context context) {
        this(context, null);
    }

    public HoldingButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoldingButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Any attribute left out keeps the same default that the field initializers use when
            // attrs is null.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoldingButtonLayout, defStyleAttr, 0);
            mIsButtonEnabled = a.getBoolean(R.styleable.HoldingButtonLayout_hbl_enabled, true);
            mHoldingViewId = a.getResourceId(R.styleable.HoldingButtonLayout_hbl_holding_view, View.NO_ID);
            mCancelOffset = a.getFloat(R.styleable.HoldingButtonLayout_hbl_cancel_offset, DEFAULT_CANCEL_OFFSET);
            mDirection = a.getInt(R.styleable.HoldingButtonLayout_hbl_direction, DIRECTION_START);
            mAnimateHoldingView = a.getBoolean(R.styleable.HoldingButtonLayout_hbl_animate_holding_view, true);
            a.recycle();
        }
    }

    public void addListener(HoldingButtonLayoutListener listener) {
        mListeners.add(listener);
    }

    public void setTouchListener(HoldingButtonTouchListener touchListener) {
        mTouchListener = touchListener;
    }

    /**
     * Collapses a hold in progress as cancelled; does nothing when nothing is held.
     */
    public void cancel() {
        if (mIsHolding) {
            mIsCancel = true;
            collapse();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The touch listener can veto the press; with no listener every press on the
                // visible, enabled child starts a hold.
                if (isOnHoldingView(event) && (mTouchListener == null || mTouchListener.onHoldingViewTouched())) {
                    mDownX = event.getX();
                    mIsCancel = false;
                    expand();
                    // Returning true on the down claims the gesture, so the moves and the up come
                    // back here.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsHolding) {
                    float offset = offset(event.getX());
                    // Recomputed on every move, so sliding back under the threshold clears it
                    // again; with a threshold of 0.3, an offset of 0.4 sets it and a later 0.2
                    // clears it.
                    mIsCancel = offset >= mCancelOffset;
                    // Listeners are called from a copy so a callback can add listeners without
                    // disturbing the loop.
                    for (HoldingButtonLayoutListener listener : new ArrayList<>(mListeners)) {
                        listener.onOffsetChanged(offset, mIsCancel);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsHolding) {
                    // A system cancel always ends as cancelled; an up keeps whatever the last move
                    // decided.
                    mIsCancel |= event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    collapse();
                    return true;
                }
                break;
        }
        // While holding, even unhandled actions are swallowed and children never see them.
        return mIsHolding || super.dispatchTouchEvent(event);
    }

    private boolean isOnHoldingView(MotionEvent event) {
        // When disabled, the child is treated as missing, so presses fall through to the normal
        // dispatch.
        View holdingView = mIsButtonEnabled ? findViewById(mHoldingViewId) : null;
        if (holdingView == null || holdingView.getVisibility() != View.VISIBLE) {
            return false;
        }
        holdingView.getDrawingRect(mHoldingViewRect);
        // The drawing rect is in the child's own coordinates; it is shifted into this layout's
        // coordinates to match the event's x and y.
        offsetDescendantRectToMyCoords(holdingView, mHoldingViewRect);
        return mHoldingViewRect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * The slide from the press toward the cancel edge, as a part of the way there.
     */
    private float offset(float x) {
        // True for the start direction in left-to-right layouts and for the other direction in
        // right-to-left layouts.
        boolean towardLeft = (mDirection == DIRECTION_START) != (getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        float distance = towardLeft ? mDownX : getWidth() - mDownX;
        float moved = towardLeft ? mDownX - x : x - mDownX;
        // Example: width 400, down at 300, sliding left: distance is 300, and a finger at 210
        // gives 90/300 = 0.3. Sliding the wrong way clamps to 0. A press at the cancel edge gives
        // distance 0 and returns 0 instead of dividing by zero.
        return distance <= 0 ? 0f : Math.max(0f, Math.min(1f, moved / distance));
    }

    private void expand() {
        // Set before the animation so moves are reported while the view is still growing.
        mIsHolding = true;
        for (HoldingButtonLayoutListener listener : new ArrayList<>(mListeners)) {
            listener.onBeforeExpand();
        }
        animateTo(1f, new Runnable() {
            @Override
            public void run() {
                for (HoldingButtonLayoutListener listener : new ArrayList<>(mListeners)) {
                    listener.onExpand();
                }
            }
        });
    }

    private void collapse() {
        mIsHolding = false;
        // Captured now so onCollapse reports the flag as it was when the hold ended.
        final boolean isCancel = mIsCancel;
        for (HoldingButtonLayoutListener listener : new ArrayList<>(mListeners)) {
            listener.onBeforeCollapse();
        }
        animateTo(0f, new Runnable() {
            @Override
            public void run() {
                for (HoldingButtonLayoutListener listener : new ArrayList<>(mListeners)) {
                    listener.onCollapse(isCancel);
                }
            }
        });
    }

    /**
     * Scales the holding view toward the expanded (1) or collapsed (0) state and runs onEnd when it
     * gets there; a newer animation replaces a running one without running the older onEnd.
     */
    private void animateTo(float expansion, final Runnable onEnd) {
        final View holdingView = findViewById(mHoldingViewId);
        // Starts from the view's present scale, so a reversed animation picks up where the last
        // one stopped; a scale of 1.25 gives 0.5. Without the view it starts from the opposite
        // end.
        float from = holdingView == null ? 1f - expansion
                : (holdingView.getScaleX() - 1f) / (EXPANDED_SCALE - 1f);
        if (mAnimator != null) {
            // cancel() fires onAnimationEnd, so the listeners are removed first to keep the older
            // onEnd from running.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(from, expansion);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With scaling turned off, the animator still runs, so the end callbacks keep the
                // same timing.
                if (holdingView != null && mAnimateHoldingView) {
                    float scale = 1f + (EXPANDED_SCALE - 1f) * (float) animation.getAnimatedValue();
                    holdingView.setScaleX(scale);
                    holdingView.setScaleY(scale);
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd.run();
            }
        });
        mAnimator.start();
    }
}
