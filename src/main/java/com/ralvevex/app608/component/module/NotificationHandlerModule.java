/*
 * Dagger module binding a singleton NotificationHandler that receives the context, AccountManager,
 * AppConfigStorage, Gson and UnreadMessagesConfig, so it works on the same account, config and
 * unread-counter objects that the other bindings in the component provide.
 */
package com.ralvevex.app608.component.module;

import android.content.Context;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NotificationHandlerModule {

    @Provides
    @Singleton
    NotificationHandler provideNotificationHandler(Context context, AccountManager accountManager,
                                                   AppConfigStorage configStorage, Gson gson,
                                                   UnreadMessagesConfig config) {
        return new NotificationHandler(context, accountManager, configStorage, gson, config);
    }
}
