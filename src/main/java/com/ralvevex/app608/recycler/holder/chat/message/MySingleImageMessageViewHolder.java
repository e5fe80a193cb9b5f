/*
 * Shows the current user's image message. bind loads the first attachment's file name into the
 * image view through MenuController's image downloader, passing a placeholder resource.
 * ChatMessageStatusHelper then sets the date, status and retry button. Tapping the image opens a
 * full-screen view for the same file name and passes the image view along. Tapping retry sends the
 * stored message to the adapter's callback.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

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
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.recycler.util.ChatMessageStatusHelper;

public class MySingleImageMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_message)
    ImageView mImageView;
    @BindView(R.id.message_date)
    TextView mMessageDate;
    @BindView(R.id.retry_button)
    ImageView mRetryButton;

    private final MenuController mMenuController;
    private final ChatRoomAdapter.OnMessageRetryClicked mOnMessageRetryClicked;
    private ChatMessage mMessage;

    public MySingleImageMessageViewHolder(View rootView, MenuController menuController,
                                          ChatRoomAdapter.OnMessageRetryClicked retryClicked) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
        mOnMessageRetryClicked = retryClicked;
    }

    public void bind(ChatMessage model) {
        mMessage = model;
        // The file name passed here is the same one that onImageClicked passes to
        // goImageFullScreen, so the row and the full-screen view refer to one file.
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                model.firstAttachment().fileName(), R.drawable.image_placeholder, mImageView);

        ChatMessageStatusHelper.initStatus(model, mMessageDate, mRetryButton, mMenuController.getBrandColor());
    }

    @OnClick(R.id.image_message)
    void onImageClicked() {
        // The attachment comes from mMessage when the tap happens, so a recycled holder opens the
        // message it currently shows.
        mMenuController.getNavigationController().goImageFullScreen(mImageView, mMessage.firstAttachment().fileName());
    }

    @OnClick(R.id.retry_button)
    void onRetryClicked() {
        mOnMessageRetryClicked.onRetryClicked(mMessage);
    }
}
