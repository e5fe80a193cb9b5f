/*
 * Supplies SharedPreferences. On each get() it fetches the Application from the provider and
 * passes it to the module's provideSharedPreferences, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SharedPreferences on every get(); scoping is applied by the component.
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;
  private final Provider<Application> applicationProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(
      SharedPreferencesModule module,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is taken from the provider at call time, so no preferences are opened until
    // one is requested.
    SharedPreferences provided = module.provideSharedPreferences(applicationProvider.get());
    // A null result becomes a NullPointerException here rather than reaching the config objects
    // built from these preferences.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(
      SharedPreferencesModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }
}
