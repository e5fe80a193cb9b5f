package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose links stay clickable but whose text never scrolls inside it, e.g. when a link
 * movement method handles a touch on text cut by maxLines.
 */
public class NoScrollTextView extends TextView {

    public NoScrollTextView(Context context) {
        super(context);
    }

    public NoScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * View.scrollBy also goes through here, so every scroll request is dropped, including those
     * from a movement method.
     */
    @Override
    public void scrollTo(int x, int y) {
        // the text stays where it is laid out
    }
}
