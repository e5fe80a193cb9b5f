/*
 * Shows one chat message in a brand-colored bubble, with optional text, a status line with a retry
 * button, and three nested lists for image/video, file and audio attachments. bind recolors the
 * bubble and hides the text view when the body is empty. It then hands status and attachment setup
 * to ChatMessageStatusHelper and MiniAttachmentsRecyclerInitHelper. A retry tap passes the last
 * bound message to the adapter's OnMessageRetryClicked callback.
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
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.recycler.util.ChatMessageStatusHelper;
import com.ralvevex.app608.recycler.util.MiniAttachmentsRecyclerInitHelper;
import com.ralvevex.app608.util.Utils;

public class MyMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message_text)
    TextView mMessageTextView;
    @BindView(R.id.image_video_recycler)
    RecyclerView mImageVideoRecycler;
    @BindView(R.id.file_recycler)
    RecyclerView mFileRecycler;
    @BindView(R.id.audio_recycler)
    RecyclerView mAudioRecycler;
    @BindView(R.id.message_date)
    TextView mMessageDate;
    @BindView(R.id.retry_button)
    ImageView mRetryButton;
    @BindView(R.id.message_container)
    View mMessageContainer;

    private final MenuController mMenuController;
    private final ChatRoomAdapter.OnMessageRetryClicked mOnMessageRetryClicked;
    private final ChatRoomAdapter.OnAudioPlayPauseClicked mOnAudioPlayPauseClicked;
    /**
     * The last message passed to bind, which the retry handler reads.
     */
    private ChatMessage mMessage;

    public MyMessageViewHolder(View view, MenuController menuController, ChatRoomAdapter.OnMessageRetryClicked onMessageRetryClicked,
            ChatRoomAdapter.OnAudioPlayPauseClicked onAudioPlayPauseClicked) {
        super(view);
        ButterKnife.bind(this, view);
        mMenuController = menuController;
        mOnMessageRetryClicked = onMessageRetryClicked;
        mOnAudioPlayPauseClicked = onAudioPlayPauseClicked;
    }

    public void bind(ChatMessage message) {
        mMessage = message;

        // The cast expects the container's background to be a GradientDrawable. A null background
        // is skipped, but any other drawable type makes the cast throw.
        GradientDrawable background = (GradientDrawable) mMessageContainer.getBackground();
        if (background != null) {
            background.setColor(mMenuController.getBrandColor());
        }

        String body = message.body();
        // An empty body collapses the text view with GONE so it takes no space. The else branch
        // makes it visible again, which a recycled holder needs after showing an empty message.
        if (Utils.isEmpty(body)) {
            mMessageTextView.setVisibility(View.GONE);
        } else {
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setText(message.body());
        }
        // The date and the retry button are set up by the helper, which also receives the brand
        // color.
        ChatMessageStatusHelper.initStatus(message, mMessageDate, mRetryButton, mMenuController.getBrandColor());

        // The audio play/pause callback this holder was given is handed on, along with the three
        // nested recyclers.
        MiniAttachmentsRecyclerInitHelper.init(message, mMenuController, true, mImageVideoRecycler, mFileRecycler,
                mAudioRecycler, mOnAudioPlayPauseClicked);
    }

    @OnClick(R.id.retry_button)
    void onRetryClicked() {
        // Sends the message from the most recent bind, so a recycled holder reports the message it
        // currently shows.
        mOnMessageRetryClicked.onRetryClicked(mMessage);
    }
}
