/*
 * Supplies Retrofit from two dependencies. On each get() it fetches a Gson and an OkHttpClient
 * from their providers and passes both to the module's provideRetrofit, and a null result is
 * refused.
 */
package com.ralvevex.app608.component.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a new Retrofit on every get(); scoping is applied by the component.
 */
public final class RestModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvideRetrofitFactory(
      RestModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    // The assert runs only when assertions are enabled, so null providers otherwise fail on the
    // first get().
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is fetched before the OkHttpClient, so if both fail, the Gson provider's error is the
    // one seen.
    Retrofit provided = module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get());
    // A null Retrofit becomes a NullPointerException here rather than a null injected into the API
    // module.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Retrofit> create(
      RestModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }
}
