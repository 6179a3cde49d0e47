package com.pelnono.device.hilt;

import com.pelnono.audio.api.IAudioHomePage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceActivityModule_ProvideAudioHomePageFactory implements Factory<IAudioHomePage> {
  private final DeviceActivityModule module;

  public DeviceActivityModule_ProvideAudioHomePageFactory(DeviceActivityModule module) {
    this.module = module;
  }

  @Override
  public IAudioHomePage get() {
    return provideAudioHomePage(module);
  }

  public static DeviceActivityModule_ProvideAudioHomePageFactory create(DeviceActivityModule module) {
    return new DeviceActivityModule_ProvideAudioHomePageFactory(module);
  }

  public static IAudioHomePage provideAudioHomePage(DeviceActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioHomePage());
  }
}
