package com.pelnono.monitor.activity;

/** The activity component's side of MonitorRlvPageActivityInjector. */
public interface MonitorRlvPageActivityComponent extends MonitorRlvPageActivityInjector {
}
