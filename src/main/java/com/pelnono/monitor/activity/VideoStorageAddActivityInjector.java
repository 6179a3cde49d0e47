package com.pelnono.monitor.activity;

/** Members injection of VideoStorageAddActivity: the activity component hands in its fields. */
public interface VideoStorageAddActivityInjector {
  void injectVideoStorageAddActivity(VideoStorageAddActivity activity);
}
