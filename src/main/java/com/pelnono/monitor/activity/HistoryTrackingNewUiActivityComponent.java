package com.pelnono.monitor.activity;

/** The activity component's side of HistoryTrackingNewUiActivityInjector. */
public interface HistoryTrackingNewUiActivityComponent extends HistoryTrackingNewUiActivityInjector {
}
