/*
 * Fetches the user's conversations through the RequestManager and hands the outcome back to the
 * view, and passes per-chat notification registration to the NotificationHandler. Both
 * collaborators are taken from the MenuController once, at construction. The presenter keeps no
 * conversation state; the fragment owns the list and decides when each chat is registered or
 * unregistered.
 */
package com.ralvevex.app608.fragment.chat.history;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.model.chat.ChatConversation;

import java.util.List;

class ChatHistoryPresenter extends ChatHistoryContract.Presenter {

    private final ChatHistoryContract.View mView;

    private final RequestManager mRequestManager;
    private final NotificationHandler mNotificationHandler;

    ChatHistoryPresenter(ChatHistoryContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mNotificationHandler = menuController.getNotificationHandler();
    }

    @Override
    public void requestChatHistory() {
        // The request's subscription is handed to the base presenter through addSubscription;
        // success passes the list unchanged to onConversationsReceived, while failure passes only
        // the error id and message, leaving the exception unused.
        addSubscription(mRequestManager.getConversations(new ResponseSubscriber<List<ChatConversation>>() {
            @Override
            public void onSuccess(List<ChatConversation> response) {
                mView.onConversationsReceived(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                mView.onConversationsError(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void registerChat(String chatId) {
        mNotificationHandler.registerChat(chatId);
    }

    @Override
    public void unregisterChat(String chatId) {
        mNotificationHandler.unregisterChat(chatId);
    }
}
