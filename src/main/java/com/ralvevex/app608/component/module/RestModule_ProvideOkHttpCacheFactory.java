/*
 * Supplies the OkHttp Cache. On each get() it fetches the Application from its provider and passes
 * it to the module, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Dagger factory that builds a new Cache on every get(); scoping is applied by the component.
 */
public final class RestModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final RestModule module;
  private final Provider<Application> applicationProvider;

  public RestModule_ProvideOkHttpCacheFactory(
      RestModule module,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is taken from the provider at call time and handed to the module, which
    // builds the cache from it.
    Cache provided = module.provideOkHttpCache(applicationProvider.get());
    // A null cache becomes a NullPointerException here instead of reaching the HTTP client setup.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(
      RestModule module,
      Provider<Application> applicationProvider) {
    return new RestModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }
}
