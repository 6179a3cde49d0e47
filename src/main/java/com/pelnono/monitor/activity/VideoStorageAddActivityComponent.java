package com.pelnono.monitor.activity;

/** The activity component's side of VideoStorageAddActivityInjector. */
public interface VideoStorageAddActivityComponent extends VideoStorageAddActivityInjector {
}
