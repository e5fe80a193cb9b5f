package com.ralvevex.app608.view.cpb;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Button that morphs into a circular progress indicator and then into a success or error state;
 * the morphing and drawing come from com.dd.CircularProgressButton. Adds the state shortcuts and
 * the two brand-color styles the screens use.
 */
public class CircularProgressButton extends com.dd.CircularProgressButton {

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgressStart() {
        // The library's indeterminate value shows the spinning circle.
        setProgress(INDETERMINATE_STATE_PROGRESS);
    }

    public void setProgressSuccess() {
        setProgress(SUCCESS_STATE_PROGRESS);
    }

    public void setProgressError() {
        setProgress(ERROR_STATE_PROGRESS);
    }

    /**
     * Back to the idle button.
     */
    public void setProgressCancel() {
        // Idle shows the idle text again.
        setProgress(IDLE_STATE_PROGRESS);
    }

    /**
     * Filled with the color, white text.
     */
    public void setFilledStyle(int color) {
        setBackgroundColor(color);
        // The stroke matches the fill, so no separate border shows.
        setStrokeColor(color);
        setTextColor(Color.WHITE);
    }

    /**
     * White with a border and text in the color.
     */
    public void setStrokedStyle(int color) {
        setBackgroundColor(Color.WHITE);
        setStrokeColor(color);
        setTextColor(color);
    }

    /**
     * The library only keeps the text for the next return to idle; an idle button shows it at
     * once.
     */
    @Override
    public void setIdleText(String text) {
        super.setIdleText(text);
        if (getProgress() == IDLE_STATE_PROGRESS) {
            setText(text);
        }
    }
}
