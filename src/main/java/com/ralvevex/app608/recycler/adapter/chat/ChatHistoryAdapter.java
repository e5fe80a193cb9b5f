/*
 * Shows the user's conversations from a list the caller owns. A full bind draws a row from its
 * ChatConversation. A partial bind whose payloads include ChatMessageReceivedEvent objects passes
 * each event's message to the holder instead, so a new message updates the row in place without
 * redrawing all of it.
 */
package com.ralvevex.app608.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app608.recycler.holder.chat.ChatHistoryViewHolder;

import java.util.List;

/**
 * The user's conversations. A row changed with a ChatMessageReceivedEvent payload takes in the new
 * message (last message and unread count) instead of being bound again.
 */
public class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryViewHolder> {

    private final List<ChatConversation> mConversations;
    private final MenuController mMenuController;

    public ChatHistoryAdapter(List<ChatConversation> conversations, MenuController menuController) {
        mConversations = conversations;
        mMenuController = menuController;
    }

    @Override
    public ChatHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history, parent, false);
        return new ChatHistoryViewHolder(root, mMenuController);
    }

    @Override
    public void onBindViewHolder(ChatHistoryViewHolder holder, int position) {
        // The full bind, used on first display and whenever no message payload applies.
        holder.bind(mConversations.get(position));
    }

    @Override
    public void onBindViewHolder(ChatHistoryViewHolder holder, int position, List<Object> payloads) {
        // Records whether any payload was handled. An empty payload list, or one with only other
        // kinds of object, falls through to the full bind.
        boolean isNewMessage = false;
        for (Object payload : payloads) {
            if (payload instanceof ChatMessageReceivedEvent) {
                // Every event in the list is applied in order, so when several notifications are
                // merged into one bind, each of their messages still reaches the row.
                holder.receiveNewMessage(((ChatMessageReceivedEvent) payload).chatMessage());
                isNewMessage = true;
            }
        }
        if (!isNewMessage) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mConversations.size();
    }
}
