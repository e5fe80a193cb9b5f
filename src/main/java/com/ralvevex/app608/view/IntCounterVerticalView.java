/*
 * Vertical variant of BaseIntCounterView that supplies its own layout resource and sets vertical
 * orientation.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app608.R;

public class IntCounterVerticalView extends BaseIntCounterView {

    private static final String TAG = IntCounterVerticalView.class.getSimpleName();

    public IntCounterVerticalView(Context context) {
        super(context);
    }

    public IntCounterVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntCounterVerticalView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_int_counter_vertical;
    }

    /**
     * Orientation is set before calling the base init, so it is already vertical when that init
     * runs.
     */
    @Override
    protected void init() {
        setOrientation(VERTICAL);
        super.init();
    }
}
