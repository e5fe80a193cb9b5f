/*
 * Supplies a CurrenciesManager. On each get() it fetches SharedPreferences from its provider and
 * passes them to the module, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.model.tool.CurrenciesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new CurrenciesManager on every get(); scoping is applied by the component.
 */
public final class CurrenciesModule_ProvideCurrenciesManagerFactory implements Factory<CurrenciesManager> {
  private final CurrenciesModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public CurrenciesModule_ProvideCurrenciesManagerFactory(
      CurrenciesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CurrenciesManager get() {
    // The preferences provider is asked anew on every call, so the manager gets whatever instance
    // that provider yields at that moment.
    CurrenciesManager provided = module.provideCurrenciesManager(preferencesProvider.get());
    // A null manager ends in a NullPointerException rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurrenciesManager> create(
      CurrenciesModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new CurrenciesModule_ProvideCurrenciesManagerFactory(module, preferencesProvider);
  }
}
