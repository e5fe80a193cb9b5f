/*
 * Tracks which item of a vertically scrolling list sits in the middle band of the list and reports
 * changes through a callback. On the first scroll event it caches the layout manager and a band
 * reaching 40% of half the list height above and below the centre. On every scroll event it walks
 * the visible items from top to bottom and takes the first whose vertical midpoint lies strictly
 * inside that band. If that item differs from the stored position, it reports the old one as lost
 * and then the new one as reached. The stored position starts at -1, which means nothing has been
 * focused yet.
 */
package com.ralvevex.app608.recycler.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app608.util.Logger;

public class RecyclerScrollFocusAdapter extends RecyclerView.OnScrollListener {

    public static final String TAG = RecyclerScrollFocusAdapter.class.getName();

    /**
     * Receives adapter positions as reported by the layout manager, not view indexes.
     */
    public interface OnFocusScrollListener {

        void onFocusReached(int realPosition);
        void onFocusLost(int realPosition);
    }

    private OnFocusScrollListener mOnFocusScrollListener;
    private volatile boolean mIsInitialized = false;
    private volatile int mCurrentFocusedPosition = -1;

    /**
     * Band bounds in pixels measured from the list's top; for a 1000px-tall list the centre is 500
     * and the band runs from 300 to 700.
     */
    private double mCenterAreaFrom, mCenterAreaTo;

    private LinearLayoutManager mManager;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Computed only once, so later size changes of the list do not move the band; the layout
        // manager must be a LinearLayoutManager or the cast fails.
        if (!mIsInitialized) {
            int center = recyclerView.getHeight() / 2;
            mCenterAreaFrom = center - (center * 0.4);
            mCenterAreaTo = center + (center * 0.4);

            mManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            mIsInitialized = true;
        }
        int posFirst = mManager.findFirstVisibleItemPosition();
        int posLast = mManager.findLastVisibleItemPosition();
        for (int i = posFirst; i <= posLast; i++) {
            View v = mManager.findViewByPosition(i);
            if (v == null)
                continue;
            int pos = v.getTop() + (v.getHeight() / 2);

            // Bounds are strict, so a midpoint of exactly 300 or 700 does not count. The break
            // means only the topmost item in the band is considered, and if no item is inside, the
            // previous focus stays and no loss is reported.
            if (mCenterAreaFrom < pos && pos < mCenterAreaTo) {
                if (mCurrentFocusedPosition != i) {
                    // -1 means there was no earlier focus, so the first focus sends no loss event.
                    if (mCurrentFocusedPosition != -1)
                        notifyOnFocusLost(mCurrentFocusedPosition);
                    mCurrentFocusedPosition = i;
                    notifyOnFocusReached(i);
                }
                break;
            }
        }
    }

    /**
     * Returns -1 until some item has entered the band.
     */
    public int getFocusedPosition() {
        return mCurrentFocusedPosition;
    }

    private void notifyOnFocusReached(int position) {
        Logger.v(TAG, "notifyOnFocusReached, position " + position);

        if (mOnFocusScrollListener != null)
            mOnFocusScrollListener.onFocusReached(position);
    }

    private void notifyOnFocusLost(int position) {
        Logger.v(TAG, "notifyOnFocusReached, position " + position);

        if (mOnFocusScrollListener != null)
            mOnFocusScrollListener.onFocusLost(position);
    }

    public OnFocusScrollListener getOnFocusScrollListener() {
        return mOnFocusScrollListener;
    }

    public void setOnFocusScrollListener(OnFocusScrollListener onFocusScrollListener) {
        mOnFocusScrollListener = onFocusScrollListener;
    }
}
