/*
 * Supplies a MarketingPopupConfig. On each get() it fetches SharedPreferences from the provider
 * and passes them to the module's provideSharePopupConfig, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.MarketingPopupConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new MarketingPopupConfig on every get(); scoping is applied by the component.
 */
public final class MarketingPopupConfigModule_ProvideSharePopupConfigFactory implements Factory<MarketingPopupConfig> {
  private final MarketingPopupConfigModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public MarketingPopupConfigModule_ProvideSharePopupConfigFactory(
      MarketingPopupConfigModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MarketingPopupConfig get() {
    // The preferences provider is read on every call, so making this factory touches no storage
    // until something asks for the config.
    MarketingPopupConfig provided = module.provideSharePopupConfig(preferencesProvider.get());
    // A null config becomes a NullPointerException here rather than a null injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MarketingPopupConfig> create(
      MarketingPopupConfigModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new MarketingPopupConfigModule_ProvideSharePopupConfigFactory(module, preferencesProvider);
  }
}
