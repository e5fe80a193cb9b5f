/*
 * Dagger MembersInjector for UserLocationService: injectMembers first runs the Service supertype's
 * injector, then sets mRequestManager from its provider. The service calls it from onCreate
 * through the application's injector.
 */
package com.ralvevex.app608;

import android.app.Service;

import com.ralvevex.app608.component.network.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected field of UserLocationService from its provider.
 */
@SuppressWarnings("unchecked")
public final class UserLocationService_MembersInjector
    implements MembersInjector<UserLocationService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<RequestManager> mRequestManagerProvider;

  public UserLocationService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<RequestManager> mRequestManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mRequestManagerProvider != null;
    this.mRequestManagerProvider = mRequestManagerProvider;
  }

  @Override
  public void injectMembers(UserLocationService instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection; whether it hands out the same instance depends on
    // how RequestManager is bound.
    instance.mRequestManager = mRequestManagerProvider.get();
  }

  public static MembersInjector<UserLocationService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<RequestManager> mRequestManagerProvider) {
    return new UserLocationService_MembersInjector(supertypeInjector, mRequestManagerProvider);
  }
}
