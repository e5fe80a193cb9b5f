/*
 * Wires the app's providers by hand into one chain. SharedPreferences feeds UnreadMessagesConfig,
 * AccountManager, CurrenciesManager and AppConfigStorage, while the network side runs from Cache
 * through OkHttpClient (with AccountManager), Retrofit (with Gson) and RalveVexApi to
 * RequestManager. Two AppGraph objects share the Application but none of the objects built from
 * it.
 */
package com.ralvevex.app608.testing;

import android.app.Application;
import android.content.SharedPreferences;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.module.AccountManagerModule;
import com.ralvevex.app608.component.module.AccountManagerModule_ProvideAccountManagerFactory;
import com.ralvevex.app608.component.module.AppConfigStorageModule;
import com.ralvevex.app608.component.module.AppConfigStorageModule_ProvideAppConfigStorageFactory;
import com.ralvevex.app608.component.module.CurrenciesModule;
import com.ralvevex.app608.component.module.CurrenciesModule_ProvideCurrenciesManagerFactory;
import com.ralvevex.app608.component.module.RequestManagerModule;
import com.ralvevex.app608.component.module.RequestManagerModule_ProvidesRequestManagerFactory;
import com.ralvevex.app608.component.module.RestModule;
import com.ralvevex.app608.component.module.RestModule_ProvideGsonFactory;
import com.ralvevex.app608.component.module.RestModule_ProvideOkHttpCacheFactory;
import com.ralvevex.app608.component.module.RestModule_ProvideOkHttpClientFactory;
import com.ralvevex.app608.component.module.RestModule_ProvideRetrofitFactory;
import com.ralvevex.app608.component.module.ServerApiModule;
import com.ralvevex.app608.component.module.ServerApiModule_ProvidesRalveVexApiFactory;
import com.ralvevex.app608.component.module.SharedPreferencesModule;
import com.ralvevex.app608.component.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.ralvevex.app608.component.module.UnreadChatNotificationModule;
import com.ralvevex.app608.component.module.UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory;
import com.ralvevex.app608.component.network.RalveVexApi;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.google.gson.Gson;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * The app's core objects joined as DaggerInjector joins them (same modules, factories and order), for tests that
 * need them before the whole injector builds. Each object is made once per graph on first use; the Retrofit base
 * url is read then, so start the stand-in (StandIn) before asking for the network objects.
 */
public final class AppGraph {

    /**
     * Only the objects tests ask for are kept; the network links in between are reachable only
     * through mRequestManager's chain.
     */
    private final Provider<SharedPreferences> mSharedPreferences;
    private final Provider<UnreadMessagesConfig> mUnreadMessagesConfig;
    private final Provider<AccountManager> mAccountManager;
    private final Provider<CurrenciesManager> mCurrenciesManager;
    private final Provider<Gson> mGson;
    private final Provider<AppConfigStorage> mAppConfigStorage;
    private final Provider<RequestManager> mRequestManager;

    public AppGraph() {
        final Application application = RuntimeEnvironment.getApplication();
        // Hands out the one Robolectric application to each factory that needs it.
        Provider<Application> applicationProvider = new Provider<Application>() {
            @Override
            public Application get() {
                return application;
            }
        };
        // One RestModule instance backs the Gson, Cache, OkHttpClient and Retrofit factories, as a
        // single component would.
        RestModule restModule = new RestModule();
        // This provider is passed to every factory below that reads preferences, so all of them
        // share one SharedPreferences instance.
        mSharedPreferences = ScopedProvider.create(SharedPreferencesModule_ProvideSharedPreferencesFactory.create(new SharedPreferencesModule(), applicationProvider));
        mUnreadMessagesConfig = ScopedProvider.create(UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory.create(new UnreadChatNotificationModule(), mSharedPreferences));
        // Each factory takes providers, not objects, and calls them only when its own get() runs,
        // so the providers it needs must be built on the lines above it.
        mAccountManager = ScopedProvider.create(AccountManagerModule_ProvideAccountManagerFactory.create(new AccountManagerModule(), mSharedPreferences, mUnreadMessagesConfig));
        mCurrenciesManager = ScopedProvider.create(CurrenciesModule_ProvideCurrenciesManagerFactory.create(new CurrenciesModule(), mSharedPreferences));
        mGson = ScopedProvider.create(RestModule_ProvideGsonFactory.create(restModule));
        // AppConfigStorage also needs Gson and CurrenciesManager, which is why both are built
        // before it.
        mAppConfigStorage = ScopedProvider.create(AppConfigStorageModule_ProvideAppConfigStorageFactory.create(new AppConfigStorageModule(), mSharedPreferences, mGson, mCurrenciesManager));
        Provider<Cache> cache = ScopedProvider.create(RestModule_ProvideOkHttpCacheFactory.create(restModule, applicationProvider));
        // The client shares this graph's AccountManager instance with accountManager() and with
        // RequestManager.
        Provider<OkHttpClient> okHttpClient = ScopedProvider.create(RestModule_ProvideOkHttpClientFactory.create(restModule, mAccountManager, cache));
        Provider<Retrofit> retrofit = ScopedProvider.create(RestModule_ProvideRetrofitFactory.create(restModule, mGson, okHttpClient));
        Provider<RalveVexApi> api = ScopedProvider.create(ServerApiModule_ProvidesRalveVexApiFactory.create(new ServerApiModule(), retrofit));
        // Nothing is created yet; the first requestManager() call builds the API chain from the
        // cache up.
        mRequestManager = ScopedProvider.create(RequestManagerModule_ProvidesRequestManagerFactory.create(new RequestManagerModule(), api, mAccountManager));
    }

    public SharedPreferences sharedPreferences() {
        return mSharedPreferences.get();
    }

    public AccountManager accountManager() {
        return mAccountManager.get();
    }

    public CurrenciesManager currenciesManager() {
        return mCurrenciesManager.get();
    }

    public Gson gson() {
        return mGson.get();
    }

    /**
     * The first call also makes SharedPreferences, Gson and CurrenciesManager if no earlier getter
     * did.
     */
    public AppConfigStorage appConfigStorage() {
        return mAppConfigStorage.get();
    }

    public RequestManager requestManager() {
        return mRequestManager.get();
    }
}
