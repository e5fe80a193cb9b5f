/*
 * Supplies a LoginPopupConfig. On each get() it fetches SharedPreferences from the provider and
 * hands them to the module's provideSharePopupConfig, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.LoginPopupConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new LoginPopupConfig on every get(); scoping is applied by the component.
 */
public final class LoginPopupConfigModule_ProvideSharePopupConfigFactory implements Factory<LoginPopupConfig> {
  private final LoginPopupConfigModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public LoginPopupConfigModule_ProvideSharePopupConfigFactory(
      LoginPopupConfigModule module,
      Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginPopupConfig get() {
    // The preferences are fetched at this moment, not at construction, so building this factory
    // touches no storage.
    LoginPopupConfig provided = module.provideSharePopupConfig(preferencesProvider.get());
    // A null config ends in a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LoginPopupConfig> create(
      LoginPopupConfigModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new LoginPopupConfigModule_ProvideSharePopupConfigFactory(module, preferencesProvider);
  }
}
