/*
 * Lists attachments as rows of the mini file layout. The menu controller and colour flag go to
 * each holder when it is made, and bind hands it the attachment at its position. The list is the
 * caller's own, so its size is the row count, and any change to it needs a notify call on this
 * adapter before the rows match.
 */
package com.ralvevex.app608.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.holder.chat.message.MiniFileViewHolder;

import java.util.List;

/**
 * The files of a message, one row each; isWhite styles them for an own (brand-coloured) bubble.
 */
public class ChatRoomFileAttachmentAdapter extends RecyclerView.Adapter<MiniFileViewHolder> {

    private final List<ServerAttachment> mAttachments;
    private final MenuController mMenuController;
    private final boolean mIsWhite;

    public ChatRoomFileAttachmentAdapter(List<ServerAttachment> attachments, MenuController menuController,
                                         boolean isWhite) {
        mAttachments = attachments;
        mMenuController = menuController;
        mIsWhite = isWhite;
    }

    @Override
    public MiniFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_mini_file, parent, false);
        // The flag is fixed per adapter, so one adapter styles all of its rows alike.
        return new MiniFileViewHolder(root, mMenuController, mIsWhite);
    }

    @Override
    public void onBindViewHolder(MiniFileViewHolder holder, int position) {
        holder.bind(mAttachments.get(position));
    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }
}
