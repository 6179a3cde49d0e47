package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;

/** Members injection of VideoStorageListActivity: the activity component hands in its fields. */
public interface VideoStorageListActivityInjector {
  void injectVideoStorageListActivity(VideoStorageListActivity activity);

  static void injectYhMonitors(VideoStorageListActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }

  static void inject(VideoStorageListActivity instance) {
  }
}
