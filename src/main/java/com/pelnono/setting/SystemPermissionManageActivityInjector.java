package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a SystemPermissionManageActivity.
 */
public interface SystemPermissionManageActivityInjector {
  void injectSystemPermissionManageActivity(SystemPermissionManageActivity systemPermissionManageActivity);
}
