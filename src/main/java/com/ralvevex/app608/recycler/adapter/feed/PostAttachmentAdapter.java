/*
 * Shows the files attached to a post being composed. The adapter holds the caller's list reference
 * rather than a copy, so items that the caller adds or removes appear once the caller notifies the
 * adapter. Each row holder gets the menu controller and the delete listener, and the delete click
 * travels from the holder back to whoever supplied the listener.
 */
package com.ralvevex.app608.recycler.adapter.feed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.file.FeedAttachment;
import com.ralvevex.app608.recycler.holder.feed.PostAttachmentViewHolder;

import java.util.List;

public class PostAttachmentAdapter extends RecyclerView.Adapter<PostAttachmentViewHolder> {

    private final List<FeedAttachment> mAttachments;
    private final MenuController mMenuController;
    private final OnAttachmentDeleteClickedListener mOnAttachmentDeleteClickedListener;

    public PostAttachmentAdapter(List<FeedAttachment> attachments,
                                 MenuController menuController,
                                 OnAttachmentDeleteClickedListener listener) {
        // Stored by reference: getItemCount and bind always read the caller's current list.
        mAttachments = attachments;
        mMenuController = menuController;
        mOnAttachmentDeleteClickedListener = listener;
    }

    @Override
    public PostAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_attachment, parent, false);
        // Every holder shares the single listener passed to the constructor.
        return new PostAttachmentViewHolder(root, mMenuController, mOnAttachmentDeleteClickedListener);
    }

    @Override
    public void onBindViewHolder(PostAttachmentViewHolder holder, int position) {
        holder.bind(mAttachments.get(position));
    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }

    /**
     * Callback implemented outside the adapter; it gets the attachment whose delete control was
     * pressed and is responsible for any removal.
     */
    public interface OnAttachmentDeleteClickedListener {
        void onAttachmentDeleteClicked(FeedAttachment file);
    }

}
