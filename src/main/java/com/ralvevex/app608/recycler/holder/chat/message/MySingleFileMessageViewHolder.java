/*
 * Shows a chat message sent by the current user whose first attachment is a generic file. It
 * displays a brand-tinted bubble with the attachment's display name, and ChatMessageStatusHelper
 * sets the date, status and retry button. Tapping the bubble starts a download through
 * DownloadManagerHelper, using the display name as the shown name and a server URL built from the
 * stored file name. Tapping retry passes the stored message to the adapter's retry callback. Both
 * handlers read the message from the most recent bind.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.recycler.util.ChatMessageStatusHelper;
import com.ralvevex.app608.util.DownloadManagerHelper;
import com.ralvevex.app608.util.ServerUrlBuilder;

public class MySingleFileMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message_container)
    View mMessageView;
    @BindView(R.id.file_name)
    TextView mFileNameView;
    @BindView(R.id.message_date)
    TextView mMessageDate;
    @BindView(R.id.retry_button)
    ImageView mRetryButton;

    private final MenuController mMenuController;
    private final ChatRoomAdapter.OnMessageRetryClicked mOnMessageRetryClicked;
    private ChatMessage mMessage;

    public MySingleFileMessageViewHolder(View rootView, MenuController menuController,
                                         ChatRoomAdapter.OnMessageRetryClicked retryClicked) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
        mOnMessageRetryClicked = retryClicked;
    }

    @SuppressWarnings("ConstantConditions")
    public void bind(ChatMessage model) {
        mMessage = model;
        // The background must be a GradientDrawable for this cast to succeed. Only a null
        // background is skipped.
        GradientDrawable backgroundDrawable = (GradientDrawable) mMessageView.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.setColor(mMenuController.getBrandColor());
        }

        // The label uses displayName, while the download URL in onMessageClicked is built from
        // fileName. The name the user sees and the server key are therefore separate values.
        mFileNameView.setText(model.firstAttachment().displayName());

        ChatMessageStatusHelper.initStatus(model, mMessageDate, mRetryButton, mMenuController.getBrandColor());
    }

    @OnClick(R.id.message_container)
    void onMessageClicked() {
        // The attachment is read when the tap happens. After the holder is recycled, a tap
        // downloads the newly bound message's file.
        ServerAttachment attachment = mMessage.firstAttachment();
        DownloadManagerHelper.download(mMenuController, attachment.displayName(),
                ServerUrlBuilder.fileUrl(attachment.fileName()));
    }

    @OnClick(R.id.retry_button)
    void onRetryClicked() {
        mOnMessageRetryClicked.onRetryClicked(mMessage);
    }
}
