package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a SystemPermissionManageActivity.
 */
public interface SystemPermissionManageActivityInjector {
  void injectSystemPermissionManageActivity(SystemPermissionManageActivity systemPermissionManageActivity);

  /** Hands the screen its list adapter (the member the screen injects). */
  static void injectSystemPermissionManageAdapter(SystemPermissionManageActivity instance, com.pelnono.user.adapter.SystemPermissionManageAdapter adapter) {
    instance.adapter = adapter;
  }
}
