/*
 * Dagger module binding a singleton MyCartManager, created with no dependencies and not given the
 * injected preferences.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.model.tool.MyCartManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MyCartManagerModule {

    @Provides
    @Singleton
    MyCartManager provideMyCartManager() {
        return new MyCartManager();
    }
}
