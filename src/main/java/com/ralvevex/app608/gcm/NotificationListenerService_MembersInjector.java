/*
 * Supplies the notification listener service's injected handler. injectMembers first lets the
 * supertype injector fill inherited fields, then sets mNotificationHandler from its provider. A
 * provider lookup happens on every injectMembers call.
 */
package com.ralvevex.app608.gcm;

import com.ralvevex.app608.component.notification.NotificationHandler;
import com.google.android.gms.gcm.GcmListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotificationListenerService_MembersInjector
    implements MembersInjector<NotificationListenerService> {
  /**
   * Handles members declared on GcmListenerService, kept separate from this class's own field.
   */
  private final MembersInjector<GcmListenerService> supertypeInjector;
  private final Provider<NotificationHandler> mNotificationHandlerProvider;

  public NotificationListenerService_MembersInjector(
      MembersInjector<GcmListenerService> supertypeInjector,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    // These asserts run only when assertions are enabled, so a null provider otherwise fails later
    // in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNotificationHandlerProvider != null;
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
  }

  @Override
  public void injectMembers(NotificationListenerService instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before this type's own field.
    supertypeInjector.injectMembers(instance);
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<NotificationListenerService> create(
      MembersInjector<GcmListenerService> supertypeInjector,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    return new NotificationListenerService_MembersInjector(
        supertypeInjector, mNotificationHandlerProvider);
  }
}
