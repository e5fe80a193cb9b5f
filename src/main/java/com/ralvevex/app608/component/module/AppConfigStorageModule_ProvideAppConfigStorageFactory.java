/*
 * Dagger factory that builds the AppConfigStorage by calling
 * AppConfigStorageModule.provideAppConfigStorage with preferences, Gson and CurrenciesManager
 * taken from providers on each get().
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigStorageModule_ProvideAppConfigStorageFactory implements Factory<AppConfigStorage> {
  private final AppConfigStorageModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<CurrenciesManager> currenciesManagerProvider;

  public AppConfigStorageModule_ProvideAppConfigStorageFactory(
      AppConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<CurrenciesManager> currenciesManagerProvider) {
    // Assertions run only when enabled; with them off a null provider is kept and the failure
    // surfaces in get() instead.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert currenciesManagerProvider != null;
    this.currenciesManagerProvider = currenciesManagerProvider;
  }

  @Override
  public AppConfigStorage get() {
    // Nothing is cached here, so each call creates a new storage with empty cache fields; the
    // cache is shared only if the wrapper of this factory applies the @Singleton scope.
    AppConfigStorage provided = module.provideAppConfigStorage(sharedPreferencesProvider.get(), gsonProvider.get(), currenciesManagerProvider.get());
    // Turns a null from the non-@Nullable provider method into an immediate exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppConfigStorage> create(
      AppConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<CurrenciesManager> currenciesManagerProvider) {
    return new AppConfigStorageModule_ProvideAppConfigStorageFactory(module, sharedPreferencesProvider, gsonProvider, currenciesManagerProvider);
  }
}
