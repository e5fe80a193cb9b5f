/*
 * Declares the two halves of the chat room screen. The View interface holds the callbacks the
 * presenter answers with, and it also takes on the listener roles for pull-to-refresh, the holding
 * button, attachment deletion, message retry, audio play and pause, and media preparation and
 * progress. The abstract Presenter lists every request the view may make, from loading a
 * conversation to storing messages for retry.
 */
package com.ralvevex.app608.fragment.chat.room;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatCreateMessage;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.recycler.adapter.chat.ChatAttachmentAdapter;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.rallalin.geekmedia.OnPreparedListener;
import com.rallalin.geekmedia.OnProgressChangeListener;
import com.talvonex.holdinglibrary.HoldingButtonLayoutListener;
import com.talvonex.holdinglibrary.HoldingButtonTouchListener;

import java.util.List;

/**
 * Contract between the chat room and its presenter. The view owns the message list, the
 * attachments and the voice recorder; the presenter sends, uploads one file at a time, reports
 * typing and seen marks and keeps the messages that failed to send.
 */
interface ChatRoomContract {

    /**
     * An implementation is itself the listener for each of these widgets and adapters, so it can
     * be handed to them directly.
     */
    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener, HoldingButtonLayoutListener,
            HoldingButtonTouchListener, ChatAttachmentAdapter.OnAttachmentDeleteClickedListener,
            ChatRoomAdapter.OnMessageRetryClicked, ChatRoomAdapter.OnAudioPlayPauseClicked, OnPreparedListener,
            OnProgressChangeListener {
        void onMessageSentSuccess(ChatMessage message);
        void onMessageSentError();
        void onUploadSuccess(UploadedFileModel uploadedFile);
        /**
         * Unlike the message callbacks, this one also receives the exception itself.
         */
        void onUploadError(RetrofitException exception, Integer errorId, String errorMsg);
        /**
         * The presenter calls this only with a non-empty list read from the retry store.
         */
        void addNotSentMessages(List<ChatMessage> chatMessages);
        /**
         * Gets null when the request failed, so one callback covers both the found and the failed
         * case.
         */
        void onConversationWithAdminReceived(@Nullable ChatConversation conversation);
        void onMessagesReceived(List<ChatMessage> messages);
        void onMessagesError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestConversationWithAdmin();
        /**
         * Loads the messages of one conversation; the answer comes back through onMessagesReceived
         * or onMessagesError.
         */
        abstract void getConversationMessages(String conversationId);
        abstract void requestSendMessage(ChatCreateMessage message);
        abstract void upload(AttachmentModel attachment);
        /**
         * Stops the upload started by the latest upload call, if there is one.
         */
        abstract void cancelUpload();
        abstract void sendIsTyping(String conversationId);
        abstract void sendSeen(String conversationId, int messageId);
        abstract void registerChat(String chatId);
        abstract void unregisterChat(String chatId);
        /**
         * Reports nothing when no unsent message is stored for the conversation.
         */
        abstract void tryGetNotSentMessages(String conversationId);
        /**
         * Stores the message under its own conversation id, the same key that
         * tryGetNotSentMessages reads by.
         */
        abstract void saveRetryMessage(ChatMessage message);
        abstract void removeNotSentMessageIfNeed(ChatMessage message);
    }
}
