package com.pelnono.monitor.activity;

/** The activity component's side of VideoStorageListActivityInjector. */
public interface VideoStorageListActivityComponent extends VideoStorageListActivityInjector {
}
