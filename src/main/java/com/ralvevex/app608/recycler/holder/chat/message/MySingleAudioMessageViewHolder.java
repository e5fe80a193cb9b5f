/*
 * Shows a chat message sent by the current user whose first attachment is audio, as one row of a
 * RecyclerView. bind stores the message and tints the bubble and the play/pause control with the
 * brand color from MenuController. It then sets the audio title, syncs the play state with the
 * attachment, and passes date, status and retry button setup to ChatMessageStatusHelper. When
 * AudioView reports a play/pause tap, the holder forwards the attachment, the view and the player
 * state to the adapter's callback, then syncs the view again. Retry taps pass the stored message
 * to the retry callback.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.graphics.Color;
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
import com.ralvevex.app608.view.audioplayer.AudioPlayerState;
import com.ralvevex.app608.view.audioplayer.AudioView;

public class MySingleAudioMessageViewHolder extends RecyclerView.ViewHolder implements AudioView.OnPlayPauseClickListener {

    @BindView(R.id.message_container)
    View mMessageView;
    @BindView(R.id.audio_view)
    AudioView mAudioView;
    @BindView(R.id.message_date)
    TextView mMessageDate;
    @BindView(R.id.retry_button)
    ImageView mRetryButton;

    private final MenuController mMenuController;
    private final ChatRoomAdapter.OnMessageRetryClicked mOnMessageRetryClicked;
    private final ChatRoomAdapter.OnAudioPlayPauseClicked mOnAudioPlayPauseClicked;
    /**
     * Replaced on every bind. The click handlers and updateAudioState read it, so they depend on
     * bind having run at least once; until then it is null.
     */
    private ChatMessage mMessage;

    public MySingleAudioMessageViewHolder(View rootView, MenuController menuController,
                                          ChatRoomAdapter.OnMessageRetryClicked retryClicked,
                                          ChatRoomAdapter.OnAudioPlayPauseClicked playPauseClicked) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
        mOnMessageRetryClicked = retryClicked;
        mOnAudioPlayPauseClicked = playPauseClicked;
        // Registered once, not in bind. As the holder is recycled, the same listener serves each
        // new message because it reads mMessage only when a tap arrives.
        mAudioView.setOnPlayPauseClickListener(this);
    }

    @SuppressWarnings("ConstantConditions")
    public void bind(ChatMessage model) {
        mMessage = model;
        // The cast expects the container's background to be a GradientDrawable. The null check
        // covers only a missing background; a drawable of another type throws ClassCastException
        // here.
        GradientDrawable backgroundDrawable = (GradientDrawable) mMessageView.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.setColor(mMenuController.getBrandColor());
        }

        ServerAttachment attachment = model.firstAttachment();
        mAudioView.setSize(AudioView.Size.MEDIUM);
        mAudioView.setPlayPauseColor(mMenuController.getBrandColor());
        mAudioView.setTitleColor(Color.WHITE);
        mAudioView.setProgressBarColor(Color.WHITE);
        mAudioView.setTitle(attachment.displayName());
        // This must come after mMessage is assigned, because updateAudioState reads the attachment
        // from mMessage rather than from the model parameter.
        updateAudioState();

        ChatMessageStatusHelper.initStatus(model, mMessageDate, mRetryButton, mMenuController.getBrandColor());
    }

    @OnClick(R.id.retry_button)
    void onRetryClicked() {
        mOnMessageRetryClicked.onRetryClicked(mMessage);
    }

    @Override
    public void onPlayPauseClicked(AudioPlayerState playerState) {
        mOnAudioPlayPauseClicked.onPlayPauseClicked(mMessage.firstAttachment(), mAudioView, playerState);
        // It runs after the callback, so the view shows whatever isPlaying value the callback left
        // on the attachment, not the state it had before the tap.
        updateAudioState();
    }

    private void updateAudioState() {
        // The attachment's isPlaying flag decides whether the view plays or stops. The view keeps
        // no separate state of its own that bind or a tap would consult.
        if (mMessage.firstAttachment().isPlaying())
            mAudioView.play();
        else
            mAudioView.stop();
    }

}
