/*
 * Supplies a MyCartManager by calling the module's provideMyCartManager on each get(). It needs no
 * other dependency and refuses a null result.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.model.tool.MyCartManager;

import dagger.internal.Factory;

/**
 * Dagger factory that builds a new MyCartManager on every get(); scoping is applied by the component.
 */
public final class MyCartManagerModule_ProvideMyCartManagerFactory implements Factory<MyCartManager> {
  private final MyCartManagerModule module;

  public MyCartManagerModule_ProvideMyCartManagerFactory(MyCartManagerModule module) {
    // The assert runs only when assertions are enabled, so a null module otherwise fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MyCartManager get() {
    MyCartManager provided = module.provideMyCartManager();
    // A null manager ends in a NullPointerException rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyCartManager> create(MyCartManagerModule module) {
    return new MyCartManagerModule_ProvideMyCartManagerFactory(module);
  }
}
