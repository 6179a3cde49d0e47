package com.pelnono.device.hilt;

import com.pelnono.device.api.DeviceMainHomeComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceActivityModule_ProvideDeviceMainHomeFactory implements Factory<DeviceMainHomeComponent> {
  private final DeviceActivityModule module;

  public DeviceActivityModule_ProvideDeviceMainHomeFactory(DeviceActivityModule module) {
    this.module = module;
  }

  @Override
  public DeviceMainHomeComponent get() {
    return provideDeviceMainHome(module);
  }

  public static DeviceActivityModule_ProvideDeviceMainHomeFactory create(DeviceActivityModule module) {
    return new DeviceActivityModule_ProvideDeviceMainHomeFactory(module);
  }

  public static DeviceMainHomeComponent provideDeviceMainHome(DeviceActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceMainHome());
  }
}
