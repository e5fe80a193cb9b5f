/*
 * Builds a single UnreadMessagesConfig-style singleton, UserDataPopupConfig, from the injected
 * SharedPreferences; the provider method keeps its name provideSharePopupConfig.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.UserDataPopupConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UserDataPopupConfigModule {

    @Provides @Singleton
    UserDataPopupConfig provideSharePopupConfig(SharedPreferences sharedPreferences) {
        return new UserDataPopupConfig(sharedPreferences);
    }
}
