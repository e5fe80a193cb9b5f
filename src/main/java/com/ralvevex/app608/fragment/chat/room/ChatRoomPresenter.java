/*
 * Carries out the chat room requests on top of the request manager and the notification handler,
 * both taken from the MenuController, and a retry-message repository made in the constructor.
 * Network calls answer through ResponseSubscriber callbacks that forward to the view, and each
 * resulting subscription is handed to addSubscription. The upload subscription is also kept in a
 * field so cancelUpload can stop it. The retry store is registered with addCloseable and is read,
 * added to and removed from by direct calls, without subscribers.
 */
package com.ralvevex.app608.fragment.chat.room;

import android.net.Uri;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.ProgressResponseSubscriber;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.db.repository.chat.ChatRetryMessageTableRepository;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatCreateMessage;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.ChatMessagesResponse;
import com.ralvevex.app608.model.chat.ChatSeenModel;
import com.ralvevex.app608.model.chat.ConversationId;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

import okhttp3.ResponseBody;
import rx.Subscription;

/**
 * Turns the chat room's requests into view callbacks, uploads attachments by their type (0 image,
 * 1 video, 2 audio, 4 file) and keeps failed messages in Realm until they are sent.
 */
class ChatRoomPresenter extends ChatRoomContract.Presenter {

    private static final String TAG = ChatRoomPresenter.class.getSimpleName();

    private final ChatRoomContract.View mView;
    private final RequestManager mRequestManager;
    private final NotificationHandler mNotificationHandler;
    /**
     * Owned by this presenter: created in the constructor and passed to addCloseable right away.
     */
    private final ChatRetryMessageTableRepository mRetryMessageRepository;

    /**
     * Holds only the most recent upload; a second upload started before the first ends overwrites
     * it, so cancelUpload then stops only the newer one.
     */
    private Subscription mUploadSubscription;

    ChatRoomPresenter(ChatRoomContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mNotificationHandler = menuController.getNotificationHandler();
        mRetryMessageRepository = new ChatRetryMessageTableRepository();
        addCloseable(mRetryMessageRepository);
    }

    @Override
    public void requestConversationWithAdmin() {
        addSubscription(mRequestManager.getConversationWithAdmin(new ResponseSubscriber<ChatConversation>() {
            @Override
            public void onSuccess(ChatConversation response) {
                // The response goes to the view as received; only the error branch supplies an
                // explicit null.
                mView.onConversationWithAdminReceived(response);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "requestConversationWithAdmin, onError " + errorMsg);
                // Failure is reported as a null conversation rather than through a separate error
                // callback.
                mView.onConversationWithAdminReceived(null);
            }
        }));
    }

    @Override
    public void getConversationMessages(String conversationId) {
        addSubscription(mRequestManager.getConversationMessages(conversationId,
                new ResponseSubscriber<ChatMessagesResponse>() {
                    @Override
                    public void onSuccess(ChatMessagesResponse response) {
                        // Only the message list is taken from the response wrapper.
                        mView.onMessagesReceived(response.messages());
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                        Logger.v(TAG, "getConversationMessages, onError " + errorMsg);
                        mView.onMessagesError(errorId, errorMsg);
                    }
                }));
    }

    @Override
    public void requestSendMessage(ChatCreateMessage message) {
        addSubscription(mRequestManager.sendMessage(message, new ResponseSubscriber<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage response) {
                mView.onMessageSentSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "requestSendMessage, onError " + errorMsg);
                // The view learns only that sending failed; the error id and text are logged, not
                // passed on.
                mView.onMessageSentError();
            }
        }));
    }

    @Override
    public void upload(AttachmentModel attachment) {
        Logger.v(TAG, "upload " + attachment);
        Uri fileUri = attachment.fileUri();
        ProgressResponseSubscriber<List<UploadedFileModel>> subscriber = createUploadSubscriber();
        // Type 3 and any other unlisted value take the default branch and return before
        // addSubscription. No request is made, the view gets no callback, and mUploadSubscription
        // keeps its previous value.
        switch (attachment.type()) {
            case 0:
                mUploadSubscription = mRequestManager.uploadImage(fileUri, subscriber);
                break;
            case 1:
                mUploadSubscription = mRequestManager.uploadVideo(fileUri, subscriber);
                break;
            case 2:
                mUploadSubscription = mRequestManager.uploadAudio(fileUri, subscriber);
                break;
            case 4:
                mUploadSubscription = mRequestManager.uploadFile(fileUri, subscriber);
                break;
            default:
                return;
        }
        // Reached only when one of the listed cases has assigned a new subscription.
        addSubscription(mUploadSubscription);
    }

    @Override
    public void cancelUpload() {
        // Nulling the field after unsubscribing makes a repeated cancelUpload call do nothing.
        if (mUploadSubscription != null) {
            mUploadSubscription.unsubscribe();
            mUploadSubscription = null;
        }
    }

    /**
     * Only the first uploaded file is passed on; an empty answer reports nothing.
     */
    private ProgressResponseSubscriber<List<UploadedFileModel>> createUploadSubscriber() {
        return new ProgressResponseSubscriber<List<UploadedFileModel>>() {
            @Override
            public void onProgress(int progress) { }

            @Override
            public void onSuccess(List<UploadedFileModel> response) {
                // A null response is handled like an empty one: neither success nor error reaches
                // the view.
                if (response != null && !response.isEmpty()) {
                    mView.onUploadSuccess(response.get(0));
                }
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                mView.onUploadError(exception, errorId, errorMsg);
            }
        };
    }

    @Override
    public void sendIsTyping(String conversationId) {
        // The raw id is wrapped in a ConversationId before it is sent.
        addSubscription(mRequestManager.sendIsTyping(new ConversationId(conversationId), createIgnoringSubscriber()));
    }

    @Override
    public void sendSeen(String conversationId, int messageId) {
        // Sends the conversation id and message id together as one ChatSeenModel.
        addSubscription(mRequestManager.sendSeen(new ChatSeenModel(conversationId, messageId),
                createIgnoringSubscriber()));
    }

    /**
     * Typing and seen marks are best effort: a failed one is only logged.
     */
    private ResponseSubscriber<ResponseBody> createIgnoringSubscriber() {
        return new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) { }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "mark not sent: " + errorMsg);
            }
        };
    }

    @Override
    public void registerChat(String chatId) {
        // Delegates straight to the notification handler, passing the id through unchanged.
        mNotificationHandler.registerChat(chatId);
    }

    @Override
    public void unregisterChat(String chatId) {
        mNotificationHandler.unregisterChat(chatId);
    }

    @Override
    public void tryGetNotSentMessages(String conversationId) {
        // Reads the stored messages for this conversation; an empty result leaves the view
        // untouched.
        List<ChatMessage> notSentMessages = mRetryMessageRepository.toValuesList(conversationId);
        if (!notSentMessages.isEmpty()) {
            mView.addNotSentMessages(notSentMessages);
        }
    }

    @Override
    public void saveRetryMessage(ChatMessage message) {
        // The message's own conversationId() is the key, so tryGetNotSentMessages for that
        // conversation returns it later.
        mRetryMessageRepository.add(message.conversationId(), message);
    }

    @Override
    public void removeNotSentMessageIfNeed(ChatMessage message) {
        // Unlike add, removal is given the message alone, with no conversation key.
        mRetryMessageRepository.remove(message);
    }
}
