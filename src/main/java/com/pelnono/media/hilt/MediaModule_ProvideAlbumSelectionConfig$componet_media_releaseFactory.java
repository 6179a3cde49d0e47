/*
 * Dagger factory that supplies AlbumSelectionConfig by calling albumSelectionConfig() on the
 * MediaModule it was built with; get() and the static provide method share that one path.
 */
package com.pelnono.media.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;




public final class MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory implements Factory<AlbumSelectionConfig> {
  private final MediaModule module;

  public MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory(
      MediaModule module) {
    this.module = module;
  }

  @Override
  public AlbumSelectionConfig get() {
    return provideAlbumSelectionConfig$componet_media_release(module);
  }

  public static MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory create(
      MediaModule module) {
    return new MediaModule_ProvideAlbumSelectionConfig$componet_media_releaseFactory(module);
  }

  public static AlbumSelectionConfig provideAlbumSelectionConfig$componet_media_release(
      MediaModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.albumSelectionConfig());
  }
}
