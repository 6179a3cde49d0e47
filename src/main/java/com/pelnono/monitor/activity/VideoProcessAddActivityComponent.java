package com.pelnono.monitor.activity;

/** The activity component's side of VideoProcessAddActivityInjector. */
public interface VideoProcessAddActivityComponent extends VideoProcessAddActivityInjector {
}
