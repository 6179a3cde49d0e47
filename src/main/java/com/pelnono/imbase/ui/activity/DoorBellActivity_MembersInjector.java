/*
 * Fills the single yhMonitors field of a DoorBellActivity from a Dagger provider. injectMembers
 * fetches the value and passes it to the static setter.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.device.model.YHMonitors;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DoorBellActivity_MembersInjector implements MembersInjector<DoorBellActivity> {
  private final Provider<YHMonitors> yhMonitorsProvider;

  public DoorBellActivity_MembersInjector(Provider<YHMonitors> yhMonitorsProvider) {
    this.yhMonitorsProvider = yhMonitorsProvider;
  }

  public static MembersInjector<DoorBellActivity> create(Provider<YHMonitors> yhMonitorsProvider) {
    return new DoorBellActivity_MembersInjector(yhMonitorsProvider);
  }

  @Override
  public void injectMembers(DoorBellActivity instance) {
    // Each call fetches a new value from the provider, and repeated calls overwrite the field.
    injectYhMonitors(instance, yhMonitorsProvider.get());
  }

  public static void injectYhMonitors(DoorBellActivity instance, YHMonitors yhMonitors) {
    instance.yhMonitors = yhMonitors;
  }
}
