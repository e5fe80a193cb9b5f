/*
 * Started service that keeps one SignalR hub connection to the chat server and turns incoming hub
 * calls into EventBus events. Callers use the static tryConnect and disconnect helpers, which
 * deliver an action to onStartCommand. Connecting builds the connection with the stored access
 * token. Only when the state becomes Connected are handlers registered on the hub proxy for new
 * messages, typing notices and seen receipts. New messages also go to the notification handler,
 * and message ids this service instance has already seen are dropped so that a repeated delivery
 * is posted once. Dependencies are injected in onCreate, before any command is handled.
 */
package com.ralvevex.app608.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralvevex.app608.MainApplication;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.model.chat.ChatIsTypingModel;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.ChatSeenModel;
import com.ralvevex.app608.model.eventbus.chat.ChatIsTypingEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatMessageSeenEvent;
import com.ralvevex.app608.util.Logger;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.hubs.SubscriptionHandler1;
import microsoft.aspnet.signalr.client.transport.AutomaticTransport;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

import org.greenrobot.eventbus.EventBus;

public class ChatService extends Service {

    public static final String TAG = ChatService.class.getName();

    /**
     * The hub name and the three client method names must match the server's names exactly,
     * including case.
     */
    private static final String SERVER_HUB_CHAT = "ChatHub";

    private static final String METHOD_ADD_MESSAGE = "addMessage";
    private static final String METHOD_IS_TYPING = "IsTyping";
    private static final String METHOD_SEEN = "Seen";

    private static final String ACTION_TRY_CONNECT = "ACTION_TRY_CONNECT";
    private static final String ACTION_DISCONNECT = "ACTION_DISCONNECT";

    private HubProxy mHubProxy;
    private HubConnection mHubConnection;

    /**
     * Ids of messages already delivered; it lives as long as the service instance and is shared
     * with every ChatMessageHandler created on later connections, so duplicates are also filtered
     * across reconnects.
     */
    private Set<Integer> mReceivedMessagesPool;

    /**
     * Set by the injector in onCreate and null before that.
     */
    @Inject
    AccountManager mAccountManager;
    @Inject
    NotificationHandler mNotificationHandler;

    /**
     * Given to the hub connection so that output from the client library is discarded.
     */
    private static class SignalRLogger implements microsoft.aspnet.signalr.client.Logger {

        @Override
        public void log(String message, LogLevel level) { }
    }

    /**
     * Handles addMessage calls: the first time an id appears it is recorded, posted on the default
     * EventBus and handed to the notification handler.
     */
    private static class ChatMessageHandler implements SubscriptionHandler1<ChatMessage> {

        private final NotificationHandler mNotificationHandler;
        private final Set<Integer> mReceivedMessagesPool;

        ChatMessageHandler(NotificationHandler notificationHandler, Set<Integer> receivedMessagesPool) {
            this.mNotificationHandler = notificationHandler;
            this.mReceivedMessagesPool = receivedMessagesPool;
        }

        @Override
        public void run(ChatMessage chatMessage) {
            Logger.v(TAG, "Receiving: " + chatMessage);
            // A message with id 5 that arrives twice produces one event and one notification; the
            // second arrival does nothing.
            if (!mReceivedMessagesPool.contains(chatMessage.id())) {
                mReceivedMessagesPool.add(chatMessage.id());
                EventBus.getDefault().post(new ChatMessageReceivedEvent(chatMessage));
                mNotificationHandler.postChatMessage(chatMessage);
            }
        }
    }

    /**
     * Passes typing notices to the EventBus unfiltered.
     */
    private static class ChatIsTypingHandler implements SubscriptionHandler1<ChatIsTypingModel> {

        @Override
        public void run(ChatIsTypingModel isTypingModel) {
            Logger.v(TAG, "Receiving: " + isTypingModel);
            EventBus.getDefault().post(new ChatIsTypingEvent(isTypingModel));
        }
    }

    /**
     * Passes seen receipts to the EventBus unfiltered.
     */
    private static class ChatMessageSeenHandler implements SubscriptionHandler1<ChatSeenModel> {

        @Override
        public void run(ChatSeenModel chatSeenModel) {
            Logger.v(TAG, "Receiving: " + chatSeenModel);
            EventBus.getDefault().post(new ChatMessageSeenEvent(chatSeenModel));
        }
    }

    /**
     * The pool is created here, before onCreate, so it exists for every connection this instance
     * makes.
     */
    public ChatService() {
        mReceivedMessagesPool = new HashSet<>();
    }

    /**
     * Goes through startService so that the request reaches onStartCommand, which creates the
     * service first if it is not running.
     */
    public static void tryConnect(Context context) {
        Intent intent = new Intent(context, ChatService.class);
        intent.setAction(ACTION_TRY_CONNECT);
        context.startService(intent);
    }

    /**
     * Also goes through startService; the service drops the connection and then stops itself.
     */
    public static void disconnect(Context context) {
        Intent intent = new Intent(context, ChatService.class);
        intent.setAction(ACTION_DISCONNECT);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.v(TAG, "onStartCommand, intent " + intent);
        // A null intent is ignored, and the superclass's default return value decides how the
        // system restarts the service.
        if (intent != null) {
            switch (intent.getAction()) {
                case ACTION_TRY_CONNECT: {
                    Logger.v(TAG, "onStartCommand, ACTION_TRY_CONNECT");
                    // An existing connection that is not in the Connected state is torn down and
                    // rebuilt, while a Connected one is kept, so repeated tryConnect calls leave a
                    // live connection alone.
                    if (mHubConnection != null && mHubConnection.getState() != ConnectionState.Connected) {
                        mHubConnection.disconnect();
                        mHubConnection = null;
                    }
                    if (mHubConnection == null)
                        startSignalR();
                    break;
                }
                case ACTION_DISCONNECT: {
                    Logger.v(TAG, "onStartCommand, ACTION_DISCONNECT");
                    if (mHubConnection != null) {
                        mHubConnection.disconnect();
                        mHubConnection = null;
                    }
                    stopSelf();
                    break;
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The state callback is registered before start, so the transition to Connected cannot be
     * missed. Failures while building the address or the connection are printed and not rethrown.
     */
    private void startSignalR() {
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        String serverUrl = null;
        try {
            serverUrl = com.ralvevex.app608.Configuration.url("https://chat-server.example/api/signalr");
            System.out.println(serverUrl);
            mHubConnection = new HubConnection(serverUrl,
                    "bearer_token=" + mAccountManager.restoreAccessToken(), true, new SignalRLogger());
        } catch(Exception exception) {
            exception.printStackTrace();
        }

        // These credentials leave every request unchanged; the token travels in the query string
        // given to the connection instead.
        Credentials credentials = new Credentials() {
            @Override
            public void prepareRequest(Request request) {
            }
        };
        mHubConnection.setCredentials(credentials);

        mHubProxy = mHubConnection.createHubProxy(SERVER_HUB_CHAT);
        // The automatic transport lets the client choose a transport, and it reuses the
        // connection's logger, which discards output.
        ClientTransport clientTransport = new AutomaticTransport(mHubConnection.getLogger());

        mHubConnection.stateChanged(new StateChangedCallback() {
            @Override
            public void stateChanged(ConnectionState oldState, ConnectionState newState) {
                Logger.v(TAG, "State changed: " + newState.name());
                // Handlers are registered on every transition to Connected, and each registration
                // creates a new ChatMessageHandler that shares the same id pool.
                if (newState == ConnectionState.Connected) {
                    ChatMessageHandler addMessageHandler = new ChatMessageHandler(mNotificationHandler,
                            mReceivedMessagesPool);
                    mHubProxy.on(METHOD_ADD_MESSAGE, addMessageHandler, ChatMessage.class);

                    ChatIsTypingHandler isTypingHandler = new ChatIsTypingHandler();
                    mHubProxy.on(METHOD_IS_TYPING, isTypingHandler, ChatIsTypingModel.class);

                    ChatMessageSeenHandler seenHandler = new ChatMessageSeenHandler();
                    mHubProxy.on(METHOD_SEEN, seenHandler, ChatSeenModel.class);
                }
            }
        });

        mHubConnection.start(clientTransport);
    }
}
