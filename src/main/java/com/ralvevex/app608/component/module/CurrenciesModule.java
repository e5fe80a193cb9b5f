/*
 * Dagger module binding a singleton CurrenciesManager built over the injected SharedPreferences;
 * AppConfigStorage receives it to store currencies.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.model.tool.CurrenciesManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CurrenciesModule {

    @Provides
    @Singleton
    CurrenciesManager provideCurrenciesManager(SharedPreferences preferences) {
        return new CurrenciesManager(preferences);
    }
}
