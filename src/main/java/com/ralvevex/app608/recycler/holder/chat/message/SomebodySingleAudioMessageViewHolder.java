/*
 * Shows a single-audio chat message from another member. bind fills in the avatar, an AudioView
 * styled with one text color, and the send time from a ChatMessage. Play/pause taps on the
 * AudioView go to the adapter's OnAudioPlayPauseClicked callback together with the message's first
 * attachment, and the view then mirrors that attachment's isPlaying flag. The stored message is
 * shared by bind and both click handlers, so bind must run before any click arrives.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.MemberType;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.audioplayer.AudioPlayerState;
import com.ralvevex.app608.view.audioplayer.AudioView;

public class SomebodySingleAudioMessageViewHolder extends RecyclerView.ViewHolder implements AudioView.OnPlayPauseClickListener {

    private final MenuController mMenuController;
    private final ChatRoomAdapter.OnAudioPlayPauseClicked mOnAudioPlayPauseClicked;

    @BindView(R.id.user_logo)
    ImageView mUserLogo;

    @BindView(R.id.audio_view)
    AudioView mAudioView;

    @BindView(R.id.message_date)
    TextView mMessageDate;

    @BindColor(R.color.chat_sb_msg_text)
    int mTextColor;

    private ChatMessage mMessage;

    public SomebodySingleAudioMessageViewHolder(View itemView,
            MenuController menuController, ChatRoomAdapter.OnAudioPlayPauseClicked onAudioPlayPauseClicked) {
        super(itemView);
        // Views and the color must be bound before the listener is set below, because mAudioView
        // stays null until this call.
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
        mOnAudioPlayPauseClicked = onAudioPlayPauseClicked;

        mAudioView.setOnPlayPauseClickListener(this);
    }

    public void bind(ChatMessage message) {
        mMessage = message;
        String ownerLogo = message.owner().imageName();
        // An empty image name falls back to a bundled placeholder; otherwise the downloader
        // fetches the owner's image, with image_placeholder as its placeholder resource.
        if (Utils.isEmpty(ownerLogo))
            mUserLogo.setImageResource(R.drawable.placeholder_user_image);
        else
            mMenuController.getImageDownloader().downloadArtyGeekImage(ownerLogo, R.drawable.image_placeholder, mUserLogo);

        final ServerAttachment audioAttachment = message.firstAttachment();
        // Size and colors are reset on every bind, so a recycled holder does not keep styling from
        // an earlier message.
        mAudioView.setSize(AudioView.Size.MEDIUM);
        mAudioView.setPlayPauseColor(mTextColor);
        mAudioView.setProgressBarColor(mTextColor);
        mAudioView.setTitleColor(mTextColor);

        mAudioView.setTitle(audioAttachment.displayName());
        updateAudioState();

        mMessageDate.setText(TimeUtils.getChatMessageTime(message.createdOn()));
    }

    @OnClick(R.id.user_logo)
    void onUserLogoClicked() {
        ChatMember messageOwner = mMessage.owner();
        // Only CLIENT members open a profile; taps on the avatars of other member types do
        // nothing.
        if (messageOwner.memberType() == MemberType.CLIENT)
            mMenuController.getNavigationController().goProfile(messageOwner.id());
    }

    @Override
    public void onPlayPauseClicked(AudioPlayerState state) {
        mOnAudioPlayPauseClicked.onPlayPauseClicked(mMessage.firstAttachment(), mAudioView, state);
        // Refreshing after the callback makes the view follow whatever isPlaying value the
        // callback left on the attachment: playing if true, stopped otherwise.
        updateAudioState();
    }

    private void updateAudioState() {
        if (mMessage.firstAttachment().isPlaying())
            mAudioView.play();
        else
            mAudioView.stop();
    }
}
