package com.pelnono.device.activity;

public interface ChooseDeviceGroupActivityInjector {
  void injectChooseDeviceGroupActivity(ChooseDeviceGroupActivity chooseDeviceGroupActivity);

  static void injectChooseDeviceGroupAdapter(ChooseDeviceGroupActivity instance, com.pelnono.device.adapter.ChooseDeviceGroupAdapter groupAdapter) {
    instance.groupAdapter = groupAdapter;
  }
}
