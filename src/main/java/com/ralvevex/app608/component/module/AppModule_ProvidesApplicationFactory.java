/*
 * Supplies the Application held by the module, asking the module on each get() and refusing a null
 * answer.
 */
package com.ralvevex.app608.component.module;

import android.app.Application;

import dagger.internal.Factory;

/**
 * Dagger factory that hands out the application the module was made with.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    // The assert runs only when assertions are enabled, so a null module otherwise fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    Application provided = module.providesApplication();
    // A null from the module becomes a NullPointerException here, not a null injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }
}
