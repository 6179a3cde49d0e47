package com.pelnono.device.activity;

public interface DeviceStatusListActivityInjector {
  void injectDeviceStatusListActivity(DeviceStatusListActivity deviceStatusListActivity);

  static void injectDeviceGroupMenuAdapter(DeviceStatusListActivity instance, com.pelnono.device.adapter.DeviceGroupMenuAdapter menuGroupAdapter) {
    instance.menuGroupAdapter = menuGroupAdapter;
  }
}
