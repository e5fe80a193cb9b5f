/*
 * Defines the two sides of the chat history screen: a presenter that fetches conversations and
 * registers or unregisters notifications per chat, and a view that receives the fetched list or an
 * error and also serves as swipe-refresh listener and drawer-option provider.
 */
package com.ralvevex.app608.fragment.chat.history;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.chat.ChatConversation;

import java.util.List;

interface ChatHistoryContract {
    abstract class Presenter extends BasePresenter {
        abstract void requestChatHistory();
        abstract void registerChat(String chatId);
        abstract void unregisterChat(String chatId);
    }

    interface View extends SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {
        void onConversationsReceived(List<ChatConversation> conversations);
        void onConversationsError(Integer errorId, String errorMsg);
    }
}
