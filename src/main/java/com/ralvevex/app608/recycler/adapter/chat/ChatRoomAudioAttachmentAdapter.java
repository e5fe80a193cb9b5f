/*
 * Shows a list of audio attachments as rows of the mini audio layout, one holder per row. The
 * constructor's three settings go to every holder when it is created. Each bind passes only the
 * attachment at the row's position, so what a row shows is decided by the holder's bind.
 */
package com.ralvevex.app608.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.holder.chat.message.MiniAudioViewHolder;

import java.util.List;

/**
 * The voice and audio attachments of a message, one player row each; play/pause taps go to the
 * listener.
 */
public class ChatRoomAudioAttachmentAdapter extends RecyclerView.Adapter<MiniAudioViewHolder> {

    private final List<ServerAttachment> mAttachments;
    private final MenuController mMenuController;
    private final boolean mIsWhite;
    private final ChatRoomAdapter.OnAudioPlayPauseClicked mOnAudioPlayPauseClicked;

    public ChatRoomAudioAttachmentAdapter(List<ServerAttachment> attachments, MenuController menuController,
                                          boolean isWhite,
                                          ChatRoomAdapter.OnAudioPlayPauseClicked onAudioPlayPauseClicked) {
        // The caller's list is kept by reference, not copied, so its size sets the row count and
        // it must not be null.
        mAttachments = attachments;
        mMenuController = menuController;
        mIsWhite = isWhite;
        mOnAudioPlayPauseClicked = onAudioPlayPauseClicked;
    }

    @Override
    public MiniAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_mini_audio, parent, false);
        // Holders are recycled across rows, so the listener and flag given here stay with a holder
        // for every attachment it later shows.
        return new MiniAudioViewHolder(root, mMenuController, mIsWhite, mOnAudioPlayPauseClicked);
    }

    @Override
    public void onBindViewHolder(MiniAudioViewHolder holder, int position) {
        holder.bind(mAttachments.get(position));
    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }
}
