package com.pelnono.monitor.activity;

/** The activity component's side of PlayBackNewActivityInjector. */
public interface PlayBackNewActivityComponent extends PlayBackNewActivityInjector {
}
