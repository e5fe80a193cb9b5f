/*
 * A ScrollView that fills its viewport and shows either a loading spinner or an empty-items text,
 * switched by showLoading and showText. The spinner's colour can be set to a brand colour.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.Logger;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class PlaceholderView extends ScrollView {

    private static final String TAG = PlaceholderView.class.getSimpleName();

    private CircularProgressView mProgressBar;

    private TextView mTextView;

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaceholderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        Logger.v(TAG, "init");
        View root = inflate(getContext(), R.layout.placeholder_layout, this);
        mProgressBar = (CircularProgressView) root.findViewById(R.id.progress_bar);
        mTextView = (TextView) root.findViewById(R.id.no_items_holder);

        // Stretches the content to at least the ScrollView's height, so the placeholder fills the
        // screen even when its content is short.
        setFillViewport(true);
    }

    public void setColor(@ColorInt int brandColor) {
        mProgressBar.setColor(brandColor);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so switching between the spinner
     * and text doesn't shift the layout.
     */
    public void showText() {
        mTextView.setVisibility(VISIBLE);
        mProgressBar.setVisibility(INVISIBLE);
    }

    public void showLoading() {
        mTextView.setVisibility(INVISIBLE);
        mProgressBar.setVisibility(VISIBLE);
    }
}
