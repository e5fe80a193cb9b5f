/*
 * Supplies a UserDataPopupConfig. On each get() it fetches SharedPreferences from the provider and
 * passes them to the module's provideSharePopupConfig, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.UserDataPopupConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new UserDataPopupConfig on every get(); scoping is applied by the component.
 */
public final class UserDataPopupConfigModule_ProvideSharePopupConfigFactory implements Factory<UserDataPopupConfig> {
  private final UserDataPopupConfigModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserDataPopupConfigModule_ProvideSharePopupConfigFactory(
      UserDataPopupConfigModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserDataPopupConfig get() {
    // The preferences provider is asked at call time, so making this factory reads nothing from
    // storage.
    UserDataPopupConfig provided = module.provideSharePopupConfig(sharedPreferencesProvider.get());
    // A null config becomes a NullPointerException here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserDataPopupConfig> create(
      UserDataPopupConfigModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserDataPopupConfigModule_ProvideSharePopupConfigFactory(module, sharedPreferencesProvider);
  }
}
