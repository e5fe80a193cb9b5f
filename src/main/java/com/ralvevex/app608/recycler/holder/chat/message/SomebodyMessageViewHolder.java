/*
 * Shows a message written by another chat member: an avatar, an optional text body, the send time,
 * and three attachment lists. The lists are image/video, file and audio, and
 * MiniAttachmentsRecyclerInitHelper fills them. Unlike the current user's holders, this one has no
 * retry button or brand tint, and it formats the date itself from createdOn through TimeUtils. The
 * audio play/pause callback is handed to the helper, so taps in the audio list reach the adapter.
 * Tapping the avatar opens the owner's profile only when the owner is a CLIENT member.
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
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.MemberType;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.recycler.util.MiniAttachmentsRecyclerInitHelper;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;

public class SomebodyMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_logo)
    ImageView mUserLogo;
    @BindView(R.id.message)
    TextView mMessageTextView;
    @BindView(R.id.message_date)
    TextView mMessageDate;
    @BindView(R.id.image_video_recycler)
    RecyclerView mImageVideoRecycler;
    @BindView(R.id.file_recycler)
    RecyclerView mFileRecycler;
    @BindView(R.id.audio_recycler)
    RecyclerView mAudioRecycler;

    private final MenuController mMenuController;
    private final ChatRoomAdapter.OnAudioPlayPauseClicked mOnAudioPlayPauseClicked;
    /**
     * Set on each bind. onUserLogoClicked reads the owner from it when the avatar is tapped.
     */
    private ChatMessage mMessage;

    public SomebodyMessageViewHolder(View rootView, MenuController menuController,
                                     ChatRoomAdapter.OnAudioPlayPauseClicked playPauseClicked) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
        mOnAudioPlayPauseClicked = playPauseClicked;
    }

    public void bind(ChatMessage model) {
        mMessage = model;
        String imageName = model.owner().imageName();
        // With an empty image name, a local placeholder_user_image is shown and the downloader is
        // not called. Otherwise the downloader is given a different placeholder,
        // image_placeholder.
        if (Utils.isEmpty(imageName)) {
            mUserLogo.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.image_placeholder, mUserLogo);
        }
        String message = model.body();
        // Visibility is set in both branches because a recycled holder keeps the previous
        // message's state. A view hidden for an earlier body-less message must be made visible
        // again here.
        if (Utils.isEmpty(message)) {
            mMessageTextView.setVisibility(View.GONE);
        } else {
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setText(model.body());
        }
        // The time comes straight from the message's createdOn value. ChatMessageStatusHelper is
        // not involved, unlike in the current user's holders.
        mMessageDate.setText(TimeUtils.getChatMessageTime(model.createdOn()));

        // The same three list views are reinitialised on every bind, so attachments from a
        // previously bound message do not carry over except through what the helper sets.
        MiniAttachmentsRecyclerInitHelper.init(model, mMenuController, false,
                mImageVideoRecycler, mFileRecycler, mAudioRecycler, mOnAudioPlayPauseClicked);
    }

    @OnClick(R.id.user_logo)
    void onUserLogoClicked() {
        ChatMember messageOwner = mMessage.owner();
        // Taps on avatars of owners with any other member type do nothing.
        if (messageOwner.memberType() == MemberType.CLIENT)
            mMenuController.getNavigationController().goProfile(messageOwner.id());
    }
}
