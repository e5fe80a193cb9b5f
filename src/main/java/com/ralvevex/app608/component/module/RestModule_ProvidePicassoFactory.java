/*
 * Supplies Picasso. On each get() it fetches a Context from the provider and passes it to the
 * module's providePicasso, and a null result is refused.
 */
package com.ralvevex.app608.component.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new Picasso on every get(); scoping is applied by the component.
 */
public final class RestModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final RestModule module;
  private final Provider<Context> contextProvider;

  public RestModule_ProvidePicassoFactory(
      RestModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // The assert runs only when assertions are enabled, so a null provider otherwise fails on the
    // first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    // The Context is fetched at call time, so nothing is built until Picasso is first asked for.
    Picasso provided = module.providePicasso(contextProvider.get());
    // A null instance ends in a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Picasso> create(
      RestModule module,
      Provider<Context> contextProvider) {
    return new RestModule_ProvidePicassoFactory(module, contextProvider);
  }
}
