/*
 * Sets the time and delivery-status icon of a chat message row. The public method chooses between
 * the retry button for unsent messages and the time label. The private overload then places the
 * status icon at the start of that label.
 */
package com.ralvevex.app608.recycler.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.MessageStatus;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.TimeUtils;

public class ChatMessageStatusHelper {

    public static void initStatus(ChatMessage model, TextView messageDate, ImageView messageRetryButton, int brandColor) {
        MessageStatus messageStatus = model.status();
        // An unsent message shows only the retry button. The date label is hidden and its icon is
        // left untouched.
        if (messageStatus == MessageStatus.NOT_SENT) {
            messageRetryButton.setVisibility(View.VISIBLE);
            messageDate.setVisibility(View.GONE);
        } else {
            messageRetryButton.setVisibility(View.GONE);

            messageDate.setVisibility(View.VISIBLE);
            messageDate.setText(TimeUtils.getChatMessageTime(model.createdOn()));
            initStatus(messageStatus, messageDate, brandColor);
        }
    }

    private static void initStatus(MessageStatus status, TextView messageStatusView, int brandColor) {
        // A null status clears every compound drawable, the same result as NOT_SENT.
        if (status == null) {
            messageStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            switch (status) {
                case SENT:
                    messageStatusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_sent, 0, 0, 0);
                    break;
                case SEEN:
                    // Only the seen icon is tinted with the brand color; the sent icon is set by
                    // resource id without a tint.
                    Drawable drawable = messageStatusView.getResources().getDrawable(R.drawable.ic_message_seen);
                    ColorFilterHelper.colorifyDrawable(drawable, brandColor);
                    messageStatusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    break;
                case NOT_SENT:
                default:
                    messageStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
