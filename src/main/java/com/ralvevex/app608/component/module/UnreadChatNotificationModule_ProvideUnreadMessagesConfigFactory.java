/*
 * Supplies an UnreadMessagesConfig. On each get() it fetches SharedPreferences from the provider
 * and passes them to the module's provideUnreadMessagesConfig, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.stat.UnreadMessagesConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new UnreadMessagesConfig on every get(); scoping is applied by the component.
 */
public final class UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory implements Factory<UnreadMessagesConfig> {
  private final UnreadChatNotificationModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory(
      UnreadChatNotificationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UnreadMessagesConfig get() {
    // The preferences provider is read on every call rather than once, so this factory holds no
    // preferences of its own between calls.
    UnreadMessagesConfig provided = module.provideUnreadMessagesConfig(sharedPreferencesProvider.get());
    // A null config becomes a NullPointerException here instead of a null injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UnreadMessagesConfig> create(
      UnreadChatNotificationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory(module, sharedPreferencesProvider);
  }
}
