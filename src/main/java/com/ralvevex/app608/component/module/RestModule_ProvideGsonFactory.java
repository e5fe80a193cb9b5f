package com.ralvevex.app608.component.module;

import com.google.gson.Gson;

import dagger.internal.Factory;

/**
 * Dagger factory that builds a new Gson on every get(); scoping is applied by the component.
 */
public final class RestModule_ProvideGsonFactory implements Factory<Gson> {
  private final RestModule module;

  public RestModule_ProvideGsonFactory(RestModule module) {
    // Checked only with assertions on.
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.provideGson();
    // A null Gson is refused because the method is not @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(RestModule module) {
    return new RestModule_ProvideGsonFactory(module);
  }
}
