package com.pelnono.security;

/**
 * The object from generatedComponent() is cast to this type to inject a DeviceManageListActivity.
 */
public interface SecurityActivityInjector {
  void injectDeviceManageListActivity(DeviceManageListActivity deviceManageListActivity);
}
