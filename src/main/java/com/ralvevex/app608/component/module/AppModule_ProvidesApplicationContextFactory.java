/*
 * Supplies the application Context by asking the module on each get() and refusing a null answer;
 * create does the same as the constructor.
 */
package com.ralvevex.app608.component.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Dagger factory that hands out the application context the module was made with.
 */
public final class AppModule_ProvidesApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesApplicationContextFactory(AppModule module) {
    // The assert runs only when assertions are enabled, so a null module otherwise fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.providesApplicationContext();
    // A null from the module stops here with a NullPointerException instead of reaching the code
    // it is injected into.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvidesApplicationContextFactory(module);
  }
}
