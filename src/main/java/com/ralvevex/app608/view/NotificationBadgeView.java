/*
 * A FrameLayout that inflates a single badge TextView and lets callers set its count, background
 * colour and text colour.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.ColorFilterHelper;

public class NotificationBadgeView extends FrameLayout {

    private TextView mNotificationBadge;

    public NotificationBadgeView(Context context) {
        super(context);
        init();
    }

    public NotificationBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = inflate(getContext(), R.layout.content_badge_text, this);
        mNotificationBadge = (TextView) root.findViewById(R.id.notification_counter_tv);
    }

    public void setNotificationCount(int count) {
        // The count is shown exactly as given, with no cap and no hiding: 0 shows "0" and 150
        // shows "150".
        mNotificationBadge.setText(String.valueOf(count));
    }

    public void setBadgeColor(@ColorInt int color) {
        // Recolours the badge's background drawable through ColorFilterHelper; the text colour is
        // set separately.
        ColorFilterHelper.colorifyDrawable(mNotificationBadge.getBackground(), color);
    }

    public void setTextColor(@ColorInt int color) {
        mNotificationBadge.setTextColor(color);
    }
}
