package com.pelnono.monitor.activity;

/** The activity component's side of FullScreenMonitorActivityInjector. */
public interface FullScreenMonitorActivityComponent extends FullScreenMonitorActivityInjector {
}
