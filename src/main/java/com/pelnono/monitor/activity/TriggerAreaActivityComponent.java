package com.pelnono.monitor.activity;

/** The activity component's side of TriggerAreaActivityInjector. */
public interface TriggerAreaActivityComponent extends TriggerAreaActivityInjector {
}
