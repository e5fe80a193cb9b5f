/*
 * Lists users as rows of the chat search layout. Each holder gets the menu controller and the
 * send-message listener when it is created, and bind gives it the user at its position. The user
 * list is the caller's and is held by reference, so its size is the row count.
 */
package com.ralvevex.app608.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.recycler.holder.chat.ChatSearchViewHolder;

import java.util.List;

/**
 * Users found by the chat search, each with a button that starts or reopens a conversation.
 */
public class ChatSearchAdapter extends RecyclerView.Adapter<ChatSearchViewHolder> {

    private final List<User> mUsers;
    private final MenuController mMenuController;
    private final OnSendMessageClickListener mOnSendMessageClickListener;

    public ChatSearchAdapter(List<User> users, MenuController menuController,
                             OnSendMessageClickListener onSendMessageClickListener) {
        mUsers = users;
        mMenuController = menuController;
        mOnSendMessageClickListener = onSendMessageClickListener;
    }

    @Override
    public ChatSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_search, parent, false);
        // Holders are reused for other users as the list scrolls, so the listener given here must
        // not depend on any one user.
        return new ChatSearchViewHolder(root, mMenuController, mOnSendMessageClickListener);
    }

    @Override
    public void onBindViewHolder(ChatSearchViewHolder holder, int position) {
        holder.bind(mUsers.get(position));
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Single-method callback handed unchanged to every holder created above, so one implementation
     * serves all rows.
     */
    public interface OnSendMessageClickListener {
        void onSendMessageClicked(User user);
    }
}
