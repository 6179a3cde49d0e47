package com.pelnono.monitor.activity;

/** The activity component's side of ChooseLoginMonitorActivityInjector. */
public interface ChooseLoginMonitorActivityComponent extends ChooseLoginMonitorActivityInjector {
}
