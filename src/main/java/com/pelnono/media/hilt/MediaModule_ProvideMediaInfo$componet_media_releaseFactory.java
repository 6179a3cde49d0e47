/*
 * Dagger factory for MediaInfo that calls mediaInfo() on its stored MediaModule each time get()
 * runs, so whether a new object comes back depends on that module method.
 */
package com.pelnono.media.hilt;

import com.pelnono.media.model.MediaInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;




public final class MediaModule_ProvideMediaInfo$componet_media_releaseFactory implements Factory<MediaInfo> {
  private final MediaModule module;

  public MediaModule_ProvideMediaInfo$componet_media_releaseFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public MediaInfo get() {
    return provideMediaInfo$componet_media_release(module);
  }

  public static MediaModule_ProvideMediaInfo$componet_media_releaseFactory create(
      MediaModule module) {
    return new MediaModule_ProvideMediaInfo$componet_media_releaseFactory(module);
  }

  public static MediaInfo provideMediaInfo$componet_media_release(MediaModule instance) {
    // A null from the module fails here with a NullPointerException rather than reaching the
    // injection target.
    return Preconditions.checkNotNull(instance.mediaInfo());
  }
}
