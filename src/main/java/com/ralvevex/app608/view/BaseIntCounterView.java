/*
 * An abstract plus/minus counter widget. Subclasses supply the layout through getLayoutRes, and
 * that layout must contain decrease_button, increase_button and counter views. Each click changes
 * mCounter by one, and updateCounter then clamps it at zero, toggles the decrease button and shows
 * the number. Only after that is the listener told the difference. The layout is inflated from the
 * constructors, so getLayoutRes runs before the subclass's own field initializers and must not
 * depend on them.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.Logger;

public abstract class BaseIntCounterView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = BaseIntCounterView.class.getSimpleName();

    private int mCounter = 0;
    private ImageView mDecreaseButton;
    private ImageView mIncreaseButton;
    private TextView mCounterText;
    private OnCounterChangedListener mOnCounterChangedListener;

    public BaseIntCounterView(Context context) {
        super(context);
        init();
    }

    public BaseIntCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseIntCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so subclasses that override it must call super to keep the
     * buttons and counter text wired.
     */
    protected void init() {
        Logger.v(TAG, "init");
        View view = inflate(getContext(), getLayoutRes(), this);

        mDecreaseButton = (ImageView) view.findViewById(R.id.decrease_button);
        mDecreaseButton.setOnClickListener(this);
        mIncreaseButton = (ImageView) view.findViewById(R.id.increase_button);
        mCounterText = (TextView) view.findViewById(R.id.counter);
        view.findViewById(R.id.increase_button).setOnClickListener(this);
    }

    /**
     * In edit mode the decrease button is shown only while the counter is above zero. INVISIBLE
     * hides the buttons but keeps their space, so the layout does not shift.
     */
    public void setCanEdit(boolean canEdit) {
        if (canEdit) {
            if (mCounter > 0) {
                mDecreaseButton.setVisibility(VISIBLE);
            }
            mIncreaseButton.setVisibility(VISIBLE);
        } else {
            mDecreaseButton.setVisibility(View.INVISIBLE);
            mIncreaseButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setCounterColor(int color) {
        mCounterText.setTextColor(color);
    }

    /**
     * Negative values are stored as 0 by updateCounter; setting a value does not notify the
     * listener, only clicks do.
     */
    public void setCounter(int counter) {
        mCounter = counter;
        updateCounter();
    }

    public void setOnCounterChangedListener(OnCounterChangedListener onCounterChangedListener) {
        mOnCounterChangedListener = onCounterChangedListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.decrease_button:
                --mCounter;
                updateCounter();
                // The listener is notified after updateCounter, so the displayed value is already
                // current when it runs.
                notifyCounterChanged(-1);
                break;
            case R.id.increase_button:
                ++mCounter;
                updateCounter();
                notifyCounterChanged(1);
                break;
            default: break;
        }
    }

    private void updateCounter() {
        Logger.v(TAG, "updateCounter, mCounter " + mCounter + ", mOnCounterChangedListener " + mOnCounterChangedListener);
        // Example: at 1, pressing decrease gives 0, which hides the decrease button so the counter
        // cannot go below zero by click.
        if (mCounter <= 0) {
            mCounter = 0;
            mDecreaseButton.setVisibility(View.INVISIBLE);
        } else {
            mDecreaseButton.setVisibility(View.VISIBLE);
        }
        mCounterText.setText(Integer.toString(mCounter));
    }

    private void notifyCounterChanged(int difference) {
        if (mOnCounterChangedListener != null) {
            mOnCounterChangedListener.onCounterChanged(difference);
        }
    }
    
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Receives -1 or +1 for each click.
     */
    public interface OnCounterChangedListener {
        void onCounterChanged(int difference);
    }
}
