package com.pelnono.monitor.activity;

/** The activity component's side of StreamMediaListActivityInjector. */
public interface StreamMediaListActivityComponent extends StreamMediaListActivityInjector {
}
