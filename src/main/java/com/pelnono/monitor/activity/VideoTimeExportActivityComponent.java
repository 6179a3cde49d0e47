package com.pelnono.monitor.activity;

/** The activity component's side of VideoTimeExportActivityInjector. */
public interface VideoTimeExportActivityComponent extends VideoTimeExportActivityInjector {
}
