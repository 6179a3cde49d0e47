package com.pelnono.device.activity;

public interface DeviceMainFragmentInjector {
  void injectDeviceMainFragment(DeviceMainFragment deviceMainFragment);

  static void injectDeviceGroupMenuAdapter(DeviceMainFragment instance, com.pelnono.device.adapter.DeviceGroupMenuAdapter menuGroupAdapter) {
    instance.menuGroupAdapter = menuGroupAdapter;
  }

  static void injectSceneGroupAdapter(DeviceMainFragment instance, com.pelnono.device.adapter.SceneGroupAdapter mSceneGroupAdapter) {
    instance.mSceneGroupAdapter = mSceneGroupAdapter;
  }

  static void injectYhMonitors(DeviceMainFragment instance, com.pelnono.device.model.YHMonitors yhMonitors) {
    instance.yhMonitors = yhMonitors;
  }
}
