/*
 * Supplies YHMonitors instances to Dagger. get() calls the static helper, which calls the held
 * MonitorModule's provider method and throws if it returns null. create() and the constructor only
 * wrap the module. Nothing is cached here, so each get() asks the module again.
 */
package com.pelnono.device.hilt;

import com.pelnono.device.model.YHMonitors;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MonitorModule_ProvideYHMonitors$componet_device_releaseFactory implements Provider<YHMonitors> {
  private final MonitorModule module;

  public MonitorModule_ProvideYHMonitors$componet_device_releaseFactory(MonitorModule module) {
    this.module = module;
  }

  public static MonitorModule_ProvideYHMonitors$componet_device_releaseFactory create(MonitorModule module) {
    return new MonitorModule_ProvideYHMonitors$componet_device_releaseFactory(module);
  }

  public static YHMonitors provideYHMonitors$componet_device_release(MonitorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideYHMonitors$componet_device_release());
  }

  @Override
  public YHMonitors get() {
    return provideYHMonitors$componet_device_release(module);
  }
}
