/*
 * Adapts RestModule.provideOkHttpClient to Dagger's Factory interface. The module, an
 * AccountManager provider and a Cache provider are held from construction, and create is just a
 * static way to call the constructor. A null client from the module is turned into a
 * NullPointerException, since the provider method is not @Nullable.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.component.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<Cache> cacheProvider;

  public RestModule_ProvideOkHttpClientFactory(
      RestModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<Cache> cacheProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored and
    // fail later in get.
    assert module != null;
    this.module = module;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: each get asks both providers again and builds a new OkHttpClient
    // with fresh interceptors through the module.
    OkHttpClient provided = module.provideOkHttpClient(accountManagerProvider.get(), cacheProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(
      RestModule module,
      Provider<AccountManager> accountManagerProvider,
      Provider<Cache> cacheProvider) {
    return new RestModule_ProvideOkHttpClientFactory(module, accountManagerProvider, cacheProvider);
  }
}
