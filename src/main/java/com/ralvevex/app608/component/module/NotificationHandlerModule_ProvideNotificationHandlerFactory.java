/*
 * Dagger factory that creates the NotificationHandler by resolving five providers and passing
 * their values to NotificationHandlerModule.provideNotificationHandler on every get().
 */
package com.ralvevex.app608.component.module;

import android.content.Context;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHandlerModule_ProvideNotificationHandlerFactory implements Factory<NotificationHandler> {
  private final NotificationHandlerModule module;
  /**
   * Only providers are held, not values, so each dependency is resolved when get() runs rather
   * than when the factory is built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<AppConfigStorage> appConfigStorageProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<UnreadMessagesConfig> unreadMessagesConfigProvider;

  public NotificationHandlerModule_ProvideNotificationHandlerFactory(
      NotificationHandlerModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AppConfigStorage> appConfigStorageProvider,
      Provider<Gson> gsonProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    // The null checks are Java assertions and are skipped unless assertions are enabled at
    // runtime.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert appConfigStorageProvider != null;
    this.appConfigStorageProvider = appConfigStorageProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert unreadMessagesConfigProvider != null;
    this.unreadMessagesConfigProvider = unreadMessagesConfigProvider;
  }

  @Override
  public NotificationHandler get() {
    // Providers are resolved in parameter order: context, account manager, config storage, Gson,
    // unread config; one that throws stops the handler from being built. The factory stores
    // nothing, so one handler per component depends on the wrapper that applies @Singleton.
    NotificationHandler provided = module.provideNotificationHandler(contextProvider.get(), accountManagerProvider.get(), appConfigStorageProvider.get(), gsonProvider.get(), unreadMessagesConfigProvider.get());
    // Guards the non-@Nullable contract so a null never reaches injection sites.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor; it returns the factory typed as
   * Factory<NotificationHandler>.
   */
  public static Factory<NotificationHandler> create(
      NotificationHandlerModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<AppConfigStorage> appConfigStorageProvider,
      Provider<Gson> gsonProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    return new NotificationHandlerModule_ProvideNotificationHandlerFactory(module, contextProvider, accountManagerProvider, appConfigStorageProvider, gsonProvider, unreadMessagesConfigProvider);
  }
}
