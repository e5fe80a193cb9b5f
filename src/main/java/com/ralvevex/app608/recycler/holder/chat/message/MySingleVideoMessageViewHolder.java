/*
 * Shows the current user's video message as a still image. bind loads the first attachment's
 * thumbnail, not its file name, into the image view, then sets the date, status and retry button.
 * Tapping the image opens a full-screen video view, passing both the thumbnail and the file name.
 * Tapping retry forwards the stored message to the adapter's callback.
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

public class MySingleVideoMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_message)
    ImageView mImageView;
    @BindView(R.id.message_date)
    TextView mMessageDate;
    @BindView(R.id.retry_button)
    ImageView mRetryButton;

    private final MenuController mMenuController;
    private final ChatRoomAdapter.OnMessageRetryClicked mOnMessageRetryClicked;
    private ChatMessage mMessage;

    public MySingleVideoMessageViewHolder(View rootView, MenuController menuController,
                                          ChatRoomAdapter.OnMessageRetryClicked retryClicked) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
        mOnMessageRetryClicked = retryClicked;
    }

    public void bind(ChatMessage model) {
        mMessage = model;
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                model.firstAttachment().thumbnail(), R.drawable.image_placeholder, mImageView);
        ChatMessageStatusHelper.initStatus(model, mMessageDate, mRetryButton, mMenuController.getBrandColor());
    }

    @OnClick(R.id.image_message)
    void onImageClicked() {
        // Both values come from the attachment of the currently bound message, read when the tap
        // happens. The full-screen view receives the thumbnail for display and the file name for
        // the video.
        mMenuController.getNavigationController().goVideoFullScreen(
                mImageView, mMessage.firstAttachment().thumbnail(), mMessage.firstAttachment().fileName());
    }

    @OnClick(R.id.retry_button)
    void onRetryClicked() {
        mOnMessageRetryClicked.onRetryClicked(mMessage);
    }
}
