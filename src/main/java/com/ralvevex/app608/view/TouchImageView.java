package com.ralvevex.app608.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView the user can zoom with two fingers (up to four times the fitted size) and drag while
 * zoomed. While the zoomed image can still move sideways it claims horizontal scrolls, so an
 * enclosing pager only turns the page at the image's edge.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mZoom = 1f;
    private float mLastX;
    private float mLastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Shows the whole image again, fitted to the view.
     */
    public void resetZoom() {
        // The post-zoom matrix is left as is. The next zoom copies the fitted image matrix again.
        mZoom = 1f;
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event, including the ones that start or end a drag.
        mScaleDetector.onTouchEvent(event);
        // The drag follows the first finger; any finger going down or up restarts it there.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        float x = event.getX(index);
        float y = event.getY(index);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mZoom > 1f && !mScaleDetector.isInProgress()) {
            mMatrix.postTranslate(x - mLastX, y - mLastY);
            applyMatrix();
        }
        // Updated on every event, so a finger going down or up never makes the image jump.
        mLastX = x;
        mLastY = y;
        // Consuming every event keeps the whole gesture, including ACTION_DOWN, coming to this
        // view.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mZoom <= 1f || getDrawable() == null) {
            return false;
        }
        RectF bounds = imageBounds();
        // Negative direction asks whether image is hidden beyond the left edge, positive whether
        // it is hidden beyond the right edge.
        return direction < 0 ? bounds.left < 0 : bounds.right > getWidth();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamped to 1..4. For example, zoom 3.5 times factor 1.5 gives 4, so the matrix scales by
        // 4/3.5 = 1.14.
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
        if (zoom == 1f) {
            // Back at fitted size the drag offset is dropped and FIT_CENTER takes over.
            resetZoom();
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // starts from the fitted image
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        mMatrix.postScale(zoom / mZoom, zoom / mZoom, focusX, focusY);
        mZoom = zoom;
        applyMatrix();
    }

    /**
     * Keeps the image on the view: centred along a side where it is smaller than the view, its
     * edges no further in than the view's where it is larger.
     */
    private void applyMatrix() {
        RectF bounds = imageBounds();
        mMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                correction(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            // For example, an image spanning 100 to 700 in a 1000-wide view is shifted by
            // (1000-600)/2-100 = 100.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        // For example, a larger image ending at 900 in a 1000-wide view is shifted 100 right.
        return end < size ? size - end : 0;
    }

    private RectF imageBounds() {
        // Needs a drawable. Callers check getDrawable() first.
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(bounds);
        return bounds;
    }
}
