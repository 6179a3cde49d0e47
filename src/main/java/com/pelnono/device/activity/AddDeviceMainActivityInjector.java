package com.pelnono.device.activity;

public interface AddDeviceMainActivityInjector {
  void injectAddDeviceMainActivity(AddDeviceMainActivity addDeviceMainActivity);

  static void injectDeviceTypeAdapter(AddDeviceMainActivity instance, com.pelnono.device.adapter.DeviceTypeAdapter deviceTypeAdapter) {
    instance.deviceTypeAdapter = deviceTypeAdapter;
  }

  static void injectDeviceModelAdapter(AddDeviceMainActivity instance, com.pelnono.device.adapter.DeviceModelAdapter deviceModelAdapter) {
    instance.deviceModelAdapter = deviceModelAdapter;
  }

  static void injectSearchDeviceTypeAdapter(AddDeviceMainActivity instance, com.pelnono.device.adapter.SearchDeviceTypeAdapter searchDeviceTypeAdapter) {
    instance.searchDeviceTypeAdapter = searchDeviceTypeAdapter;
  }
}
