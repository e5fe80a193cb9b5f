/*
 * Dagger factory that creates the RequestManager from an API provider and an AccountManager
 * provider each time get() runs.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RalveVexApi;
import com.ralvevex.app608.component.network.RequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestManagerModule_ProvidesRequestManagerFactory implements Factory<RequestManager> {
  private final RequestManagerModule module;
  private final Provider<RalveVexApi> apiProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public RequestManagerModule_ProvidesRequestManagerFactory(
      RequestManagerModule module,
      Provider<RalveVexApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Assertion-based checks that run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public RequestManager get() {
    // No instance is kept here; every call builds a new RequestManager, so sharing one relies on
    // the wrapper applying the @Singleton scope.
    RequestManager provided = module.providesRequestManager(apiProvider.get(), accountManagerProvider.get());
    // Rejects a null result from the non-@Nullable provider method right away.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor that returns the factory as a Factory<RequestManager>.
   */
  public static Factory<RequestManager> create(
      RequestManagerModule module,
      Provider<RalveVexApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new RequestManagerModule_ProvidesRequestManagerFactory(module, apiProvider, accountManagerProvider);
  }
}
