/*
 * Shows the attachments waiting to go out with a chat message, with one row layout for each kind.
 * getItemViewType maps each attachment's type to a view type, onCreateViewHolder builds the holder
 * for that view type, and onBindViewHolder binds by the holder's class. Every holder gets the
 * delete listener, which receives the attachment to drop; this adapter never changes the list
 * itself.
 */
package com.ralvevex.app608.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.recycler.holder.chat.attachment.ChatAudioAttachmentViewHolder;
import com.ralvevex.app608.recycler.holder.chat.attachment.ChatImageAttachmentViewHolder;
import com.ralvevex.app608.recycler.holder.chat.attachment.ChatOtherAttachmentViewHolder;
import com.ralvevex.app608.recycler.holder.chat.attachment.ChatVideoAttachmentViewHolder;

import java.util.List;

/**
 * Attachments picked for the message being written, by type: 0 image, 1 video, 2 audio, any other a
 * file. It uses the caller's list without copying it, so the caller notifies it after each change.
 */
public class ChatAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The first three values are the attachment type codes themselves, so getItemViewType can
     * return a known type unchanged.
     */
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_AUDIO = 2;
    /**
     * Kept apart from 0, 1 and 2, so that every other attachment type can be folded into this one
     * value without clashing with them.
     */
    private static final int VIEW_TYPE_OTHER = 4;

    private final List<AttachmentModel> mAttachments;
    private final OnAttachmentDeleteClickedListener mOnAttachmentDeleteClickedListener;

    public ChatAttachmentAdapter(List<AttachmentModel> attachments, OnAttachmentDeleteClickedListener listener) {
        mAttachments = attachments;
        mOnAttachmentDeleteClickedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 2 returns 2 and gets the audio row, while type 3 or 7 returns 4 and gets
        // the file row.
        int type = mAttachments.get(position).type();
        return type == VIEW_TYPE_IMAGE || type == VIEW_TYPE_VIDEO || type == VIEW_TYPE_AUDIO ? type : VIEW_TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The default case covers VIEW_TYPE_OTHER and any other value, so there is always a holder
        // to return.
        switch (viewType) {
            case VIEW_TYPE_IMAGE: {
                View root = inflater.inflate(R.layout.item_chat_attachment_image, parent, false);
                return new ChatImageAttachmentViewHolder(root, mOnAttachmentDeleteClickedListener);
            }
            case VIEW_TYPE_VIDEO: {
                View root = inflater.inflate(R.layout.item_chat_attachment_video, parent, false);
                return new ChatVideoAttachmentViewHolder(root, mOnAttachmentDeleteClickedListener);
            }
            case VIEW_TYPE_AUDIO: {
                View root = inflater.inflate(R.layout.item_chat_attachment_audio, parent, false);
                return new ChatAudioAttachmentViewHolder(root, mOnAttachmentDeleteClickedListener);
            }
            default: {
                View root = inflater.inflate(R.layout.item_chat_attachment_other, parent, false);
                return new ChatOtherAttachmentViewHolder(root, mOnAttachmentDeleteClickedListener);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttachmentModel attachment = mAttachments.get(position);
        // These checks mirror the four holders built in onCreateViewHolder; a holder of any other
        // class would be left unbound.
        if (holder instanceof ChatImageAttachmentViewHolder) {
            ((ChatImageAttachmentViewHolder) holder).bind(attachment);
        } else if (holder instanceof ChatVideoAttachmentViewHolder) {
            ((ChatVideoAttachmentViewHolder) holder).bind(attachment);
        } else if (holder instanceof ChatAudioAttachmentViewHolder) {
            ((ChatAudioAttachmentViewHolder) holder).bind(attachment);
        } else if (holder instanceof ChatOtherAttachmentViewHolder) {
            ((ChatOtherAttachmentViewHolder) holder).bind(attachment);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the count changes as soon as the caller changes
        // the list.
        return mAttachments.size();
    }

    /**
     * Called from the holder when an attachment's remove control is tapped. Removing it from the
     * list is left to the listener.
     */
    public interface OnAttachmentDeleteClickedListener {
        /**
         * The model itself is passed, so the listener can find it in the shared list, remove it
         * and then notify this adapter.
         */
        void onAttachmentDeleteClicked(AttachmentModel attachment);
    }
}
