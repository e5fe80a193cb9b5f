/*
 * Shows one audio attachment of a chat message as a small AudioView row. bind stores the
 * attachment, colors the container and player for either a white or a grey theme, then syncs the
 * play state from the attachment. On a play/pause tap, the adapter's OnAudioPlayPauseClicked
 * callback runs first, and then the view is re-synced from the attachment. bind must run before
 * any tap, because both the tap handler and updateAudioState read the stored attachment.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.view.audioplayer.AudioPlayerState;
import com.ralvevex.app608.view.audioplayer.AudioView;

public class MiniAudioViewHolder extends RecyclerView.ViewHolder implements AudioView.OnPlayPauseClickListener {

    @BindView(R.id.message_container)
    View mMessageContainer;
    @BindView(R.id.audio_view)
    AudioView mAudioView;

    @BindColor(R.color.chat_sb_msg_bg)
    int mGreyBg;
    @BindColor(R.color.chat_sb_msg_text)
    int mGreyTextColor;

    private final MenuController mMenuController;
    /**
     * Fixed for each holder: true selects the brand-color background with a white title, and false
     * selects the grey palette.
     */
    private final boolean mIsWhite;
    private final ChatRoomAdapter.OnAudioPlayPauseClicked mOnAudioPlayPauseClicked;
    /**
     * Replaced on each bind, so a recycled holder always refers to the attachment it currently
     * shows.
     */
    private ServerAttachment mAttachment;

    public MiniAudioViewHolder(View view, MenuController menuController, boolean isWhite, ChatRoomAdapter.OnAudioPlayPauseClicked onAudioPlayPauseClicked) {
        super(view);
        ButterKnife.bind(this, view);
        mMenuController = menuController;
        mIsWhite = isWhite;
        mOnAudioPlayPauseClicked = onAudioPlayPauseClicked;
        // The holder itself receives play/pause taps, so the adapter callback gets the attachment
        // that is bound at tap time.
        mAudioView.setOnPlayPauseClickListener(this);
    }

    public void bind(ServerAttachment attachment) {
        mAttachment = attachment;
        if (mIsWhite) {
            mMessageContainer.setBackgroundColor(mMenuController.getBrandColor());
            // The white branch sets only the title color; the play/pause and progress bar colors
            // keep whatever they had before.
            mAudioView.setTitleColor(Color.WHITE);
        } else {
            mMessageContainer.setBackgroundColor(mGreyBg);
            mAudioView.setPlayPauseColor(mGreyTextColor);
            mAudioView.setProgressBarColor(mGreyTextColor);
            mAudioView.setTitleColor(mGreyTextColor);
        }
        // Playback state is read from the attachment each time and is not stored in the holder.
        updateAudioState();
        mAudioView.setTitle(attachment.displayName());
        mAudioView.setSize(AudioView.Size.SMALL);
    }

    @Override
    public void onPlayPauseClicked(AudioPlayerState newState) {
        // The callback runs first, so any change it makes to the attachment shows up in the
        // updateAudioState call that follows.
        mOnAudioPlayPauseClicked.onPlayPauseClicked(mAttachment, mAudioView, newState);
        updateAudioState();
    }

    /**
     * Drives the AudioView from attachment.isPlaying(): true calls play and false calls stop. A
     * tap before the first bind would find no attachment here.
     */
    private void updateAudioState() {
        if (mAttachment.isPlaying())
            mAudioView.play();
        else
            mAudioView.stop();
    }
}
