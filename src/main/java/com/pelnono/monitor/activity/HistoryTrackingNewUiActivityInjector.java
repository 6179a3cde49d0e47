package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;

/** Members injection of HistoryTrackingNewUiActivity: the activity component hands in its fields. */
public interface HistoryTrackingNewUiActivityInjector {
  void injectHistoryTrackingNewUiActivity(HistoryTrackingNewUiActivity activity);

  static void injectPlayBackListAdapter(HistoryTrackingNewUiActivity instance, PlayBackListAdapter value) {
    instance.playbackListAdapter = value;
  }

  static void injectMonitorMenuAdapter(HistoryTrackingNewUiActivity instance, MonitorMenuAdapter value) {
    instance.monitorMenuAdapter = value;
  }

  static void injectYhMonitors(HistoryTrackingNewUiActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }
}
