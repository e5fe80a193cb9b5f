/*
 * Binds RalveVexApi by having Retrofit.create generate a proxy from the interface's annotations.
 * Every endpoint therefore shares the injected Retrofit's base URL, converter, call adapters and
 * client.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.component.network.RalveVexApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class ServerApiModule {

    @Provides @Singleton
    RalveVexApi providesRalveVexApi(Retrofit retrofit) {
        return retrofit.create(RalveVexApi.class);
    }
}
