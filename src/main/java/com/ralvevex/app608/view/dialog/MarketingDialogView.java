/*
 * A vertical, padded LinearLayout used as the body of a marketing dialog. It inflates a message
 * layout into itself, then appends a positive and a negative button that the given template
 * creates, so the buttons sit below the message in that order. Text and click listeners are filled
 * in later through the setters, which BaseMarketingDialog calls after the dialog is shown.
 */
package com.ralvevex.app608.view.dialog;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.util.Logger;

public class MarketingDialogView extends LinearLayout {

    private static final String TAG = MarketingDialogView.class.getSimpleName();

    /**
     * Padding on all four sides, in density-independent pixels; dp2px converts it.
     */
    private static final int SIDE_PADDING_DP = 15;

    private final AbstractTemplate mTemplate;
    private final int mBrandColor;

    private TextView mMessageView;
    private TextView mPositiveButton;
    private TextView mNegativeButton;

    public MarketingDialogView(Context context, AbstractTemplate template, int brandColor) {
        super(context);

        mTemplate = template;
        mBrandColor = brandColor;

        init();
    }

    private void init() {
        Logger.v(TAG, "init");

        setOrientation(LinearLayout.VERTICAL);

        int sidePaddingPx = dp2px(SIDE_PADDING_DP);
        setPadding(sidePaddingPx, sidePaddingPx, sidePaddingPx, sidePaddingPx);

        // Inflating with this view as root attaches the layout and returns the root, so the
        // message lookup searches this view's own children.
        View rateDialogView = inflate(getContext(), R.layout.marketing_dialog_layout, this);
        mMessageView = (TextView) rateDialogView.findViewById(R.id.message);

        // The template builds both buttons, and only the positive one receives the brand colour.
        // The buttons have no text or listener until setPositiveButton and setNegativeButton are
        // called.
        mPositiveButton = mTemplate.createMarketingDialogPositiveButton(getContext(), this, mBrandColor);
        addView(mPositiveButton);

        mNegativeButton = mTemplate.createMarketingDialogNegativeButton(getContext(), this);
        addView(mNegativeButton);
    }

    public void setMessage(@StringRes int messageId) {
        mMessageView.setText(messageId);
    }

    public void setPositiveButton(@StringRes int textId, OnClickListener onClickListener) {
        mPositiveButton.setText(textId);
        mPositiveButton.setOnClickListener(onClickListener);
    }

    public void setNegativeButton(@StringRes int textId, OnClickListener onClickListener) {
        mNegativeButton.setText(textId);
        mNegativeButton.setOnClickListener(onClickListener);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For 15 dp
     * at density 2.0 that gives 30.5, which becomes 30; at density 1.5 it gives 23.0, which
     * becomes 23.
     */
    private int dp2px(int dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
