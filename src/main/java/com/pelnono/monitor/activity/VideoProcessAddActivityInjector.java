package com.pelnono.monitor.activity;

/** Members injection of VideoProcessAddActivity: the activity component hands in its fields. */
public interface VideoProcessAddActivityInjector {
  void injectVideoProcessAddActivity(VideoProcessAddActivity activity);
}
