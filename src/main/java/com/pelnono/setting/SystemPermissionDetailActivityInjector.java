package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a SystemPermissionDetailActivity.
 */
public interface SystemPermissionDetailActivityInjector {
  void injectSystemPermissionDetailActivity(SystemPermissionDetailActivity systemPermissionDetailActivity);

  /** Hands the screen its switch list adapter (the member the screen injects). */
  static void injectSystemPermissionDetailAdapter(SystemPermissionDetailActivity instance, com.pelnono.adapter.SystemPermissionDetailAdapter adapter) {
    instance.adapter = adapter;
  }
}
