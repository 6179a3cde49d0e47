package com.pelnono.device.activity;

public interface DeviceGroupManageActivityInjector {
  void injectDeviceGroupManageActivity(DeviceGroupManageActivity deviceGroupManageActivity);

  static void injectDeviceGroupManageAdapter(DeviceGroupManageActivity instance, com.pelnono.device.adapter.DeviceGroupManageAdapter manageAdapter) {
    instance.manageAdapter = manageAdapter;
  }
}
