/*
 * Adapts RestModule.provideImageDownloader to Dagger's Factory interface. The module and a Picasso
 * provider are stored at construction. get asks the provider for a Picasso and calls the module
 * method each time, keeping nothing itself. A null result raises NullPointerException, because the
 * provider method is not marked @Nullable. The asserts check arguments only when the JVM runs with
 * assertions enabled.
 */
package com.ralvevex.app608.component.module;

import com.ralvevex.app608.component.network.ImageDownloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestModule_ProvideImageDownloaderFactory implements Factory<ImageDownloader> {
  private final RestModule module;
  private final Provider<Picasso> picassoProvider;

  public RestModule_ProvideImageDownloaderFactory(
      RestModule module, Provider<Picasso> picassoProvider) {
    assert module != null;
    this.module = module;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ImageDownloader get() {
    ImageDownloader provided = module.provideImageDownloader(picassoProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageDownloader> create(
      RestModule module, Provider<Picasso> picassoProvider) {
    return new RestModule_ProvideImageDownloaderFactory(module, picassoProvider);
  }
}
