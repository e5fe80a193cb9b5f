package com.ralvevex.app608.component.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands the application to the graph, as an Application and as the application Context; it is the
 * one module the injector's builder cannot make by itself.
 */
@Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        // Holds the application for the module's lifetime.
        mApplication = application;
    }

    @Provides @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides @Singleton
    Context providesApplicationContext() {
        // Hands out the application context rather than the Application passed in.
        return mApplication.getApplicationContext();
    }
}
