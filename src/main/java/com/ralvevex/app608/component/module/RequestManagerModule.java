/*
 * Dagger module binding a singleton RequestManager built from the RalveVexApi and the
 * AccountManager, so the request layer uses the AccountManager instance the component supplies to
 * the other bindings.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RalveVexApi;
import com.ralvevex.app608.component.network.RequestManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RequestManagerModule {

    @Provides
    @Singleton
    RequestManager providesRequestManager(RalveVexApi api, AccountManager accountManager) {
        return new RequestManager(api, accountManager);
    }
}
