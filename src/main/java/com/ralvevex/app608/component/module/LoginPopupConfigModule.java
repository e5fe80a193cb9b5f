/*
 * Dagger module binding a singleton LoginPopupConfig constructed from the injected
 * SharedPreferences, the same binding the account and config modules receive.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.LoginPopupConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LoginPopupConfigModule {

    @Provides
    @Singleton
    LoginPopupConfig provideSharePopupConfig(SharedPreferences preferences) {
        return new LoginPopupConfig(preferences);
    }
}
