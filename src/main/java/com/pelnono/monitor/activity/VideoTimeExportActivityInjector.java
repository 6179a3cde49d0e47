package com.pelnono.monitor.activity;

/** Members injection of VideoTimeExportActivity: the activity component hands in its fields. */
public interface VideoTimeExportActivityInjector {
  void injectVideoTimeExportActivity(VideoTimeExportActivity activity);

  static void inject(VideoTimeExportActivity instance) {
  }
}
