package com.pelnono.device.hilt;

import com.pelnono.device.api.DeviceMainHomeComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceMainHomeProvider implements Factory<DeviceMainHomeComponent> {
  private final DeviceActivityModule module;

  public DeviceMainHomeProvider(DeviceActivityModule module) {
    this.module = module;
  }

  @Override
  public DeviceMainHomeComponent get() {
    return provideDeviceMainHome(module);
  }

  public static DeviceMainHomeProvider create(DeviceActivityModule module) {
    return new DeviceMainHomeProvider(module);
  }

  public static DeviceMainHomeComponent provideDeviceMainHome(DeviceActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceMainHome());
  }
}
