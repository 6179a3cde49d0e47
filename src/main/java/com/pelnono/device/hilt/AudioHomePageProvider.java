package com.pelnono.device.hilt;

import com.pelnono.audio.api.IAudioHomePage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioHomePageProvider implements Factory<IAudioHomePage> {
  private final DeviceActivityModule module;

  public AudioHomePageProvider(DeviceActivityModule module) {
    this.module = module;
  }

  @Override
  public IAudioHomePage get() {
    return provideAudioHomePage(module);
  }

  public static AudioHomePageProvider create(DeviceActivityModule module) {
    return new AudioHomePageProvider(module);
  }

  public static IAudioHomePage provideAudioHomePage(DeviceActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioHomePage());
  }
}
