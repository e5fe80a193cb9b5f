/*
 * Shows attachments as a grid of image and video cells, picking the cell kind from each
 * attachment's type. getItemViewType maps a type of 1 to the video kind and anything else to the
 * image kind. onCreateViewHolder inflates the matching layout and hands the holder the whole
 * attachment list, the menu controller and the cell size. onBindViewHolder then passes only the
 * position.
 */
package com.ralvevex.app608.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.holder.chat.message.MiniImageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.MiniVideoViewHolder;

import java.util.List;

/**
 * Square thumbnails of a message's images (type 0) and videos (type 1), each itemSize pixels wide.
 */
public class ChatRoomImageVideoAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_VIDEO = 1;

    private final List<ServerAttachment> mAttachments;
    private final MenuController mMenuController;
    private final int mItemSize;

    public ChatRoomImageVideoAttachmentAdapter(List<ServerAttachment> attachments, MenuController menuController,
                                               int itemSize) {
        mAttachments = attachments;
        mMenuController = menuController;
        mItemSize = itemSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, such as 0 or an unknown 2, falls back to the image cell, so every
        // attachment gets a row.
        return mAttachments.get(position).type() == VIEW_TYPE_VIDEO ? VIEW_TYPE_VIDEO : VIEW_TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_VIDEO) {
            View root = inflater.inflate(R.layout.item_chat_mini_video, parent, false);
            // The holder gets the full list rather than one attachment, so that list must stay in
            // step with the positions bound later.
            return new MiniVideoViewHolder(root, mAttachments, mMenuController, mItemSize);
        }
        View root = inflater.inflate(R.layout.item_chat_mini_image, parent, false);
        return new MiniImageViewHolder(root, mAttachments, mMenuController, mItemSize);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, which matches the view type chosen above, because video
        // holders are only created for type 1.
        if (holder instanceof MiniVideoViewHolder) {
            ((MiniVideoViewHolder) holder).bind(position);
        } else {
            ((MiniImageViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }
}
