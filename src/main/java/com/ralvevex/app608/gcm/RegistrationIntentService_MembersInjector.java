/*
 * Injects the registration service's request manager and account manager. injectMembers first lets
 * the supertype injector fill inherited fields, then sets each field from its own provider. It
 * fetches a value from each provider on every call.
 */
package com.ralvevex.app608.gcm;

import android.app.IntentService;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RegistrationIntentService_MembersInjector
    implements MembersInjector<RegistrationIntentService> {
  /**
   * Handles members declared on IntentService, separate from this class's two fields.
   */
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<RequestManager> mRequestManagerProvider;
  private final Provider<AccountManager> mAccountManagerProvider;

  public RegistrationIntentService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider
    // surfaces in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mRequestManagerProvider != null;
    this.mRequestManagerProvider = mRequestManagerProvider;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members come first, then the two fields, in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.mRequestManager = mRequestManagerProvider.get();
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  /**
   * Static factory that only forwards its three arguments to the constructor.
   */
  public static MembersInjector<RegistrationIntentService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<AccountManager> mAccountManagerProvider) {
    return new RegistrationIntentService_MembersInjector(
        supertypeInjector, mRequestManagerProvider, mAccountManagerProvider);
  }
}
