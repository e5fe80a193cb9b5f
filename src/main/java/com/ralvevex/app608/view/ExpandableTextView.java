/*
 * A vertical LinearLayout with a comment text and a toggle label that collapses the text to three
 * lines or expands it. A pre-draw listener checks the laid-out line count before each draw and
 * shows the toggle only when the text is longer than three lines. Clicking the text or the toggle
 * animates the text view's maxLines between three and the full line count and swaps the label.
 */
package com.ralvevex.app608.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.TextViewLinkUtils;

public class ExpandableTextView extends LinearLayout {

    /**
     * Property name given to ObjectAnimator, which animates it through the text view's
     * setMaxLines.
     */
    public static final String MAX_LINES = "maxLines";
    public static final int DURATION = 100;
    private static final int MAX_VISIBLE_LINE_COUNT = 3;

    private NoScrollTextView mTextView;
    private TextView mExpandView;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Animates maxLines as an int from its current value to numLines over DURATION ms, so the text
     * grows or shrinks line by line.
     */
    private void animateTextView(TextView textView, int numLines) {
        ObjectAnimator animation = ObjectAnimator.ofInt(textView, MAX_LINES, numLines);
        animation.setDuration(DURATION).start();
    }

    private void init() {
        setOrientation(VERTICAL);

        View root = inflate(getContext(), R.layout.content_expandable_text, this);
        mTextView = (NoScrollTextView) root.findViewById(R.id.user_comment);
        mExpandView = (TextView) root.findViewById(R.id.show_more_btn);

        mTextView.setOnClickListener(mOnClickListener);
        mExpandView.setOnClickListener(mOnClickListener);

        mTextView.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
    }

    public void setText(String text) {
        mTextView.setText(text);
        TextViewLinkUtils.makeTextViewClickable(mTextView);
    }

    /**
     * Runs before every draw, so the toggle follows the current text: five laid-out lines show it,
     * three or fewer hide it. Returning true lets the draw go ahead.
     */
    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            int lineCount = mTextView.getLayout().getLineCount();
            mExpandView.setVisibility(lineCount > MAX_VISIBLE_LINE_COUNT ? VISIBLE : GONE);

            return true;
        }
    };

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // At most three max lines means collapsed: the text expands to its full line count,
            // say 7, and the label becomes SHOW_LESS; otherwise it collapses back to three with
            // SHOW_MORE. Link movement is turned on at the first expand.
            if (mTextView.getMaxLines() <= MAX_VISIBLE_LINE_COUNT) {
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                if (mTextView.getLineCount() > MAX_VISIBLE_LINE_COUNT) {
                    animateTextView(mTextView, mTextView.getLineCount());
                    mExpandView.setText(mExpandView.getContext().getString(R.string.SHOW_LESS));
                }
            }
            else {
                animateTextView(mTextView, MAX_VISIBLE_LINE_COUNT);
                mExpandView.setText(mExpandView.getContext().getString(R.string.SHOW_MORE));
            }
        }
    };
}
