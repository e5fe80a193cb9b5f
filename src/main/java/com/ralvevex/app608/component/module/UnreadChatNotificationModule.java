/*
 * Builds one UnreadMessagesConfig per component from the injected SharedPreferences, so all
 * injection points share that single instance.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.UnreadMessagesConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UnreadChatNotificationModule {

    @Provides @Singleton
    UnreadMessagesConfig provideUnreadMessagesConfig(SharedPreferences sharedPreferences) {
        return new UnreadMessagesConfig(sharedPreferences);
    }
}
