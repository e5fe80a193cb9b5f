/*
 * Dagger module binding a singleton MarketingPopupConfig constructed from the injected
 * SharedPreferences, the same binding the account and config modules also receive.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.MarketingPopupConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MarketingPopupConfigModule {

    @Provides
    @Singleton
    MarketingPopupConfig provideSharePopupConfig(SharedPreferences preferences) {
        return new MarketingPopupConfig(preferences);
    }
}
