package com.pelnono.monitor.activity;

/** The activity component's side of NvrCorrelationCheckActivityInjector. */
public interface NvrCorrelationCheckActivityComponent extends NvrCorrelationCheckActivityInjector {
}
