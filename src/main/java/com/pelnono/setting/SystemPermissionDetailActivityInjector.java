package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a SystemPermissionDetailActivity.
 */
public interface SystemPermissionDetailActivityInjector {
  void injectSystemPermissionDetailActivity(SystemPermissionDetailActivity systemPermissionDetailActivity);
}
