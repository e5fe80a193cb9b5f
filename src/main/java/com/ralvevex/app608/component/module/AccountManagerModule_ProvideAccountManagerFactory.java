/*
 * Dagger factory that builds the AccountManager by calling
 * AccountManagerModule.provideAccountManager with values pulled from two providers each time get()
 * runs.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final AccountManagerModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<UnreadMessagesConfig> unreadMessagesConfigProvider;

  public AccountManagerModule_ProvideAccountManagerFactory(
      AccountManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    // These checks run only when Java assertions are enabled; with them off a null provider is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert unreadMessagesConfigProvider != null;
    this.unreadMessagesConfigProvider = unreadMessagesConfigProvider;
  }

  @Override
  public AccountManager get() {
    // Keeps no instance: every call resolves both providers and runs the module method again, so
    // single-instance behaviour for the @Singleton binding has to come from whatever wraps this
    // factory.
    AccountManager provided = module.provideAccountManager(sharedPreferencesProvider.get(), unreadMessagesConfigProvider.get());
    // Enforces the non-@Nullable contract so a null result never reaches injection sites.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountManager> create(
      AccountManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    return new AccountManagerModule_ProvideAccountManagerFactory(module, sharedPreferencesProvider, unreadMessagesConfigProvider);
  }
}
