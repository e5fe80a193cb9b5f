/*
 * Dagger members injector that fills the two injected fields of ChatService. It holds one provider
 * for each field plus the injector for the Service supertype. injectMembers runs the supertype
 * injector first, then takes a value from each provider and assigns it straight to the
 * package-visible fields. create is a static factory that takes the same arguments as the
 * constructor.
 */
package com.ralvevex.app608.service;

import android.app.Service;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.notification.NotificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatService_MembersInjector implements MembersInjector<ChatService> {

    private final MembersInjector<Service> supertypeInjector;
    private final Provider<AccountManager> mAccountManagerProvider;
    private final Provider<NotificationHandler> mNotificationHandlerProvider;

    public ChatService_MembersInjector(MembersInjector<Service> supertypeInjector,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<NotificationHandler> mNotificationHandlerProvider) {
        // The null checks are asserts, so they run only when assertions are enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mAccountManagerProvider != null;
        this.mAccountManagerProvider = mAccountManagerProvider;
        assert mNotificationHandlerProvider != null;
        this.mNotificationHandlerProvider = mNotificationHandlerProvider;
    }

    @Override
    public void injectMembers(ChatService instance) {
        // A null instance fails fast with a NullPointerException, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection asks the provider again, so whether instances are shared depends on the
        // provider's scope.
        instance.mAccountManager = mAccountManagerProvider.get();
        instance.mNotificationHandler = mNotificationHandlerProvider.get();
    }

    public static MembersInjector<ChatService> create(
            MembersInjector<Service> supertypeInjector,
            Provider<AccountManager> mAccountManagerProvider,
            Provider<NotificationHandler> mNotificationHandlerProvider) {
      return new ChatService_MembersInjector(supertypeInjector, mAccountManagerProvider, mNotificationHandlerProvider);
    }
}
