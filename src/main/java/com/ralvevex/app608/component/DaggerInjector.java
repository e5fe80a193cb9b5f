/*
 * Implements the Injector component by wiring a graph of providers once, at construction, and then
 * filling the injected fields of activities and services on request. Builder.build supplies the
 * module instances. initialize wraps each module factory in a ScopedProvider, so every dependency
 * is created lazily and at most once per injector. The same instances are then shared by every
 * inject call. Creation runs in dependency order, for example Application, then SharedPreferences,
 * then UnreadMessagesConfig, then AccountManager, then OkHttpClient, then RequestManager.
 */
package com.ralvevex.app608.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevex.app608.UserLocationService;
import com.ralvevex.app608.UserLocationService_MembersInjector;
import com.ralvevex.app608.activity.base.BaseActivity;
import com.ralvevex.app608.activity.base.BaseActivity_MembersInjector;
import com.ralvevex.app608.component.module.AccountManagerModule;
import com.ralvevex.app608.component.module.AccountManagerModule_ProvideAccountManagerFactory;
import com.ralvevex.app608.component.module.AppConfigStorageModule;
import com.ralvevex.app608.component.module.AppConfigStorageModule_ProvideAppConfigStorageFactory;
import com.ralvevex.app608.component.module.AppModule;
import com.ralvevex.app608.component.module.AppModule_ProvidesApplicationContextFactory;
import com.ralvevex.app608.component.module.AppModule_ProvidesApplicationFactory;
import com.ralvevex.app608.component.module.CurrenciesModule;
import com.ralvevex.app608.component.module.CurrenciesModule_ProvideCurrenciesManagerFactory;
import com.ralvevex.app608.component.module.LoginPopupConfigModule;
import com.ralvevex.app608.component.module.LoginPopupConfigModule_ProvideSharePopupConfigFactory;
import com.ralvevex.app608.component.module.MarketingPopupConfigModule;
import com.ralvevex.app608.component.module.MarketingPopupConfigModule_ProvideSharePopupConfigFactory;
import com.ralvevex.app608.component.module.MyCartManagerModule;
import com.ralvevex.app608.component.module.MyCartManagerModule_ProvideMyCartManagerFactory;
import com.ralvevex.app608.component.module.NotificationHandlerModule;
import com.ralvevex.app608.component.module.NotificationHandlerModule_ProvideNotificationHandlerFactory;
import com.ralvevex.app608.component.module.RequestManagerModule;
import com.ralvevex.app608.component.module.RequestManagerModule_ProvidesRequestManagerFactory;
import com.ralvevex.app608.component.module.RestModule;
import com.ralvevex.app608.component.module.RestModule_ProvideGsonFactory;
import com.ralvevex.app608.component.module.RestModule_ProvideImageDownloaderFactory;
import com.ralvevex.app608.component.module.RestModule_ProvideOkHttpCacheFactory;
import com.ralvevex.app608.component.module.RestModule_ProvideOkHttpClientFactory;
import com.ralvevex.app608.component.module.RestModule_ProvidePicassoFactory;
import com.ralvevex.app608.component.module.RestModule_ProvideRetrofitFactory;
import com.ralvevex.app608.component.module.ServerApiModule;
import com.ralvevex.app608.component.module.ServerApiModule_ProvidesRalveVexApiFactory;
import com.ralvevex.app608.component.module.SharedPreferencesModule;
import com.ralvevex.app608.component.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.ralvevex.app608.component.module.UnreadChatNotificationModule;
import com.ralvevex.app608.component.module.UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory;
import com.ralvevex.app608.component.module.UserDataPopupConfigModule;
import com.ralvevex.app608.component.module.UserDataPopupConfigModule_ProvideSharePopupConfigFactory;
import com.ralvevex.app608.component.network.RalveVexApi;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.component.stat.LoginPopupConfig;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.ralvevex.app608.component.stat.UserDataPopupConfig;
import com.ralvevex.app608.gcm.NotificationListenerService;
import com.ralvevex.app608.gcm.NotificationListenerService_MembersInjector;
import com.ralvevex.app608.gcm.RegistrationIntentService;
import com.ralvevex.app608.gcm.RegistrationIntentService_MembersInjector;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.service.ChatService;
import com.ralvevex.app608.service.ChatService_MembersInjector;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every Provider field is a ScopedProvider, so get() builds its object on first use and returns
 * that same object afterwards. Two DaggerInjector instances therefore never share these objects.
 */
public final class DaggerInjector implements Injector {
  private Provider<Application> providesApplicationProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<UnreadMessagesConfig> provideUnreadMessagesConfigProvider;
  private Provider<AccountManager> provideAccountManagerProvider;
  private Provider<CurrenciesManager> provideCurrenciesManagerProvider;
  /**
   * The three share-popup fields differ by suffix: this one holds MarketingPopupConfig, the 1
   * variant holds LoginPopupConfig and the 2 variant holds UserDataPopupConfig.
   */
  private Provider<MarketingPopupConfig> provideSharePopupConfigProvider;
  private Provider<Context> providesApplicationContextProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<AppConfigStorage> provideAppConfigStorageProvider;
  private Provider<NotificationHandler> provideNotificationHandlerProvider;
  private Provider<Cache> provideOkHttpCacheProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<RalveVexApi> providesRalveVexApiProvider;
  private Provider<RequestManager> providesRequestManagerProvider;
  private Provider<LoginPopupConfig> provideSharePopupConfigProvider1;
  private Provider<UserDataPopupConfig> provideSharePopupConfigProvider2;
  private Provider<Picasso> providePicassoProvider;
  private Provider<ImageDownloader> provideImageDownloaderProvider;
  private Provider<MyCartManager> provideMyCartManagerProvider;
  /**
   * One members injector per type accepted by inject. Each is built from the providers above, so
   * it must be created after them.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;
  private MembersInjector<UserLocationService> userLocationServiceMembersInjector;
  private MembersInjector<ChatService> chatServiceMembersInjector;
  private MembersInjector<NotificationListenerService> notificationListenerServiceMembersInjector;

  /**
   * Only Builder.build calls this, after it has filled every module field. The assert runs only
   * when the JVM has assertions enabled.
   */
  private DaggerInjector(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point. Call appModule(...) before build(), or build throws.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the provider objects as they are at this moment, so a
   * provider assigned later would be passed as null. For example, provideAccountManagerProvider
   * needs the SharedPreferences and UnreadMessagesConfig providers, which are set on the preceding
   * lines.
   */
  private void initialize(final Builder builder) {  
    // Root of the graph, taken from the caller-supplied AppModule. SharedPreferences and the
    // OkHttp cache both read it.
    this.providesApplicationProvider = ScopedProvider.create(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // SharedPreferences comes from the Application. The unread-messages, account, currencies and
    // all three popup configs are then built from this one provider.
    this.provideSharedPreferencesProvider = ScopedProvider.create(SharedPreferencesModule_ProvideSharedPreferencesFactory.create(builder.sharedPreferencesModule, providesApplicationProvider));
    this.provideUnreadMessagesConfigProvider = ScopedProvider.create(UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory.create(builder.unreadChatNotificationModule, provideSharedPreferencesProvider));
    // AccountManager needs both SharedPreferences and UnreadMessagesConfig. It is later used by
    // the HTTP client, RequestManager, NotificationHandler and the injected classes.
    this.provideAccountManagerProvider = ScopedProvider.create(AccountManagerModule_ProvideAccountManagerFactory.create(builder.accountManagerModule, provideSharedPreferencesProvider, provideUnreadMessagesConfigProvider));
    this.provideCurrenciesManagerProvider = ScopedProvider.create(CurrenciesModule_ProvideCurrenciesManagerFactory.create(builder.currenciesModule, provideSharedPreferencesProvider));
    this.provideSharePopupConfigProvider = ScopedProvider.create(MarketingPopupConfigModule_ProvideSharePopupConfigFactory.create(builder.marketingPopupConfigModule, provideSharedPreferencesProvider));
    // The Context provider is separate from the Application provider even though both come from
    // AppModule. NotificationHandler and Picasso use this one.
    this.providesApplicationContextProvider = ScopedProvider.create(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
    this.provideGsonProvider = ScopedProvider.create(RestModule_ProvideGsonFactory.create(builder.restModule));
    // AppConfigStorage combines SharedPreferences, Gson and CurrenciesManager. It therefore needs
    // all three providers above it.
    this.provideAppConfigStorageProvider = ScopedProvider.create(AppConfigStorageModule_ProvideAppConfigStorageFactory.create(builder.appConfigStorageModule, provideSharedPreferencesProvider, provideGsonProvider, provideCurrenciesManagerProvider));
    // NotificationHandler is the widest node. It takes Context, AccountManager, AppConfigStorage,
    // Gson and UnreadMessagesConfig, so it is created after all five.
    this.provideNotificationHandlerProvider = ScopedProvider.create(NotificationHandlerModule_ProvideNotificationHandlerFactory.create(builder.notificationHandlerModule, providesApplicationContextProvider, provideAccountManagerProvider, provideAppConfigStorageProvider, provideGsonProvider, provideUnreadMessagesConfigProvider));
    this.provideOkHttpCacheProvider = ScopedProvider.create(RestModule_ProvideOkHttpCacheFactory.create(builder.restModule, providesApplicationProvider));
    // The network chain runs Cache to OkHttpClient to Retrofit to RalveVexApi to RequestManager.
    // Each step takes the previous provider, so these five lines cannot be reordered. The client
    // also receives AccountManager.
    this.provideOkHttpClientProvider = ScopedProvider.create(RestModule_ProvideOkHttpClientFactory.create(builder.restModule, provideAccountManagerProvider, provideOkHttpCacheProvider));
    this.provideRetrofitProvider = ScopedProvider.create(RestModule_ProvideRetrofitFactory.create(builder.restModule, provideGsonProvider, provideOkHttpClientProvider));
    this.providesRalveVexApiProvider = ScopedProvider.create(ServerApiModule_ProvidesRalveVexApiFactory.create(builder.serverApiModule, provideRetrofitProvider));
    // RequestManager pairs the server API with AccountManager. BaseActivity and two services reuse
    // this one instance.
    this.providesRequestManagerProvider = ScopedProvider.create(RequestManagerModule_ProvidesRequestManagerFactory.create(builder.requestManagerModule, providesRalveVexApiProvider, provideAccountManagerProvider));
    this.provideSharePopupConfigProvider1 = ScopedProvider.create(LoginPopupConfigModule_ProvideSharePopupConfigFactory.create(builder.loginPopupConfigModule, provideSharedPreferencesProvider));
    this.provideSharePopupConfigProvider2 = ScopedProvider.create(UserDataPopupConfigModule_ProvideSharePopupConfigFactory.create(builder.userDataPopupConfigModule, provideSharedPreferencesProvider));
    // Picasso is built from the Context, and ImageDownloader wraps that Picasso instance.
    this.providePicassoProvider = ScopedProvider.create(RestModule_ProvidePicassoFactory.create(builder.restModule, providesApplicationContextProvider));
    this.provideImageDownloaderProvider = ScopedProvider.create(RestModule_ProvideImageDownloaderFactory.create(builder.restModule, providePicassoProvider));
    // MyCartManager depends on no other provider here, so its position in this sequence is free.
    this.provideMyCartManagerProvider = ScopedProvider.create(MyCartManagerModule_ProvideMyCartManagerFactory.create(builder.myCartManagerModule));
    // BaseActivity receives eleven providers. The noOp injector for AppCompatActivity means
    // nothing above BaseActivity in its class hierarchy is injected.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(MembersInjectors.<android.support.v7.app.AppCompatActivity>noOp(), provideAccountManagerProvider, provideCurrenciesManagerProvider, provideSharePopupConfigProvider, provideNotificationHandlerProvider, providesRequestManagerProvider, provideSharePopupConfigProvider1, provideSharePopupConfigProvider2, provideUnreadMessagesConfigProvider, provideImageDownloaderProvider, provideMyCartManagerProvider, provideAppConfigStorageProvider);
    // The service injectors reuse the same provider objects as BaseActivity. For example,
    // ChatService and BaseActivity get the same AccountManager and NotificationHandler instances
    // from one injector.
    this.registrationIntentServiceMembersInjector = RegistrationIntentService_MembersInjector.create(MembersInjectors.<android.app.IntentService>noOp(), providesRequestManagerProvider, provideAccountManagerProvider);
    this.userLocationServiceMembersInjector = UserLocationService_MembersInjector.create(MembersInjectors.<android.app.Service>noOp(), providesRequestManagerProvider);
    this.chatServiceMembersInjector = ChatService_MembersInjector.create(MembersInjectors.<android.app.Service>noOp(), provideAccountManagerProvider, provideNotificationHandlerProvider);
    this.notificationListenerServiceMembersInjector = NotificationListenerService_MembersInjector.create(MembersInjectors.<com.google.android.gms.gcm.GcmListenerService>noOp(), provideNotificationHandlerProvider);
  }

  @Override
  public void inject(BaseActivity activity) {  
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegistrationIntentService service) {  
    registrationIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(UserLocationService service) {  
    userLocationServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(ChatService service) {  
    chatServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(NotificationListenerService service) {  
    notificationListenerServiceMembersInjector.injectMembers(service);
  }

  /**
   * Collects module instances. Every setter rejects null, and build fills any still-missing module
   * except AppModule with a default-constructed one.
   */
  public static final class Builder {
    private AccountManagerModule accountManagerModule;
    private MarketingPopupConfigModule marketingPopupConfigModule;
    private AppModule appModule;
    private LoginPopupConfigModule loginPopupConfigModule;
    private UserDataPopupConfigModule userDataPopupConfigModule;
    private UnreadChatNotificationModule unreadChatNotificationModule;
    private AppConfigStorageModule appConfigStorageModule;
    private RequestManagerModule requestManagerModule;
    private RestModule restModule;
    private ServerApiModule serverApiModule;
    private SharedPreferencesModule sharedPreferencesModule;
    private MyCartManagerModule myCartManagerModule;
    private CurrenciesModule currenciesModule;
    private NotificationHandlerModule notificationHandlerModule;

    private Builder() {  
    }

    /**
     * Modules are defaulted here rather than in the setters, so a module set by the caller is
     * never replaced. For example, a custom RestModule passed to restModule(...) survives build().
     */
    public Injector build() {  
      if (accountManagerModule == null) {
        this.accountManagerModule = new AccountManagerModule();
      }
      if (marketingPopupConfigModule == null) {
        this.marketingPopupConfigModule = new MarketingPopupConfigModule();
      }
      // AppModule has no default, because the Application and Context come only from it. Calling
      // build without appModule(...) throws IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (loginPopupConfigModule == null) {
        this.loginPopupConfigModule = new LoginPopupConfigModule();
      }
      if (userDataPopupConfigModule == null) {
        this.userDataPopupConfigModule = new UserDataPopupConfigModule();
      }
      if (unreadChatNotificationModule == null) {
        this.unreadChatNotificationModule = new UnreadChatNotificationModule();
      }
      if (appConfigStorageModule == null) {
        this.appConfigStorageModule = new AppConfigStorageModule();
      }
      if (requestManagerModule == null) {
        this.requestManagerModule = new RequestManagerModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (serverApiModule == null) {
        this.serverApiModule = new ServerApiModule();
      }
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (myCartManagerModule == null) {
        this.myCartManagerModule = new MyCartManagerModule();
      }
      if (currenciesModule == null) {
        this.currenciesModule = new CurrenciesModule();
      }
      if (notificationHandlerModule == null) {
        this.notificationHandlerModule = new NotificationHandlerModule();
      }
      // Each build call returns a new injector with its own singleton instances, although it
      // reuses this Builder's module objects.
      return new DaggerInjector(this);
    }

    /**
     * A null argument throws NullPointerException carrying the module name. Clearing a module back
     * to its default is not possible once it is set.
     */
    public Builder accountManagerModule(AccountManagerModule accountManagerModule) {  
      if (accountManagerModule == null) {
        throw new NullPointerException("accountManagerModule");
      }
      this.accountManagerModule = accountManagerModule;
      return this;
    }

    public Builder marketingPopupConfigModule(MarketingPopupConfigModule marketingPopupConfigModule) {  
      if (marketingPopupConfigModule == null) {
        throw new NullPointerException("marketingPopupConfigModule");
      }
      this.marketingPopupConfigModule = marketingPopupConfigModule;
      return this;
    }

    public Builder appModule(AppModule appModule) {  
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder loginPopupConfigModule(LoginPopupConfigModule loginPopupConfigModule) {  
      if (loginPopupConfigModule == null) {
        throw new NullPointerException("loginPopupConfigModule");
      }
      this.loginPopupConfigModule = loginPopupConfigModule;
      return this;
    }

    public Builder userDataPopupConfigModule(UserDataPopupConfigModule userDataPopupConfigModule) {  
      if (userDataPopupConfigModule == null) {
        throw new NullPointerException("userDataPopupConfigModule");
      }
      this.userDataPopupConfigModule = userDataPopupConfigModule;
      return this;
    }

    public Builder unreadChatNotificationModule(UnreadChatNotificationModule unreadChatNotificationModule) {  
      if (unreadChatNotificationModule == null) {
        throw new NullPointerException("unreadChatNotificationModule");
      }
      this.unreadChatNotificationModule = unreadChatNotificationModule;
      return this;
    }

    public Builder appConfigStorageModule(AppConfigStorageModule appConfigStorageModule) {  
      if (appConfigStorageModule == null) {
        throw new NullPointerException("appConfigStorageModule");
      }
      this.appConfigStorageModule = appConfigStorageModule;
      return this;
    }

    public Builder requestManagerModule(RequestManagerModule requestManagerModule) {  
      if (requestManagerModule == null) {
        throw new NullPointerException("requestManagerModule");
      }
      this.requestManagerModule = requestManagerModule;
      return this;
    }

    public Builder restModule(RestModule restModule) {  
      if (restModule == null) {
        throw new NullPointerException("restModule");
      }
      this.restModule = restModule;
      return this;
    }

    public Builder serverApiModule(ServerApiModule serverApiModule) {  
      if (serverApiModule == null) {
        throw new NullPointerException("serverApiModule");
      }
      this.serverApiModule = serverApiModule;
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {  
      if (sharedPreferencesModule == null) {
        throw new NullPointerException("sharedPreferencesModule");
      }
      this.sharedPreferencesModule = sharedPreferencesModule;
      return this;
    }

    public Builder myCartManagerModule(MyCartManagerModule myCartManagerModule) {  
      if (myCartManagerModule == null) {
        throw new NullPointerException("myCartManagerModule");
      }
      this.myCartManagerModule = myCartManagerModule;
      return this;
    }

    public Builder currenciesModule(CurrenciesModule currenciesModule) {  
      if (currenciesModule == null) {
        throw new NullPointerException("currenciesModule");
      }
      this.currenciesModule = currenciesModule;
      return this;
    }

    public Builder notificationHandlerModule(NotificationHandlerModule notificationHandlerModule) {  
      if (notificationHandlerModule == null) {
        throw new NullPointerException("notificationHandlerModule");
      }
      this.notificationHandlerModule = notificationHandlerModule;
      return this;
    }
  }
}
