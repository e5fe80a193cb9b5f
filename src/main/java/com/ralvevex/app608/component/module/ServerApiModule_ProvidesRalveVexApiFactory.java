/*
 * Supplies the server API interface. On each get() it fetches a Retrofit from the provider and
 * hands it to the module's providesRalveVexApi, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.component.network.RalveVexApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a new RalveVexApi on every get(); scoping is applied by the component.
 */
public final class ServerApiModule_ProvidesRalveVexApiFactory implements Factory<RalveVexApi> {
  private final ServerApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ServerApiModule_ProvidesRalveVexApiFactory(
      ServerApiModule module,
      Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RalveVexApi get() {
    // Retrofit is obtained at call time, so the whole network chain behind it is set up only when
    // the API is first needed.
    RalveVexApi provided = module.providesRalveVexApi(retrofitProvider.get());
    // A null API becomes a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RalveVexApi> create(
      ServerApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServerApiModule_ProvidesRalveVexApiFactory(module, retrofitProvider);
  }
}
