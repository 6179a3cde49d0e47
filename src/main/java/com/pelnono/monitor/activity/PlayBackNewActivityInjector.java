package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;
import com.pelnono.monitor.adapter.PlayBackListAdapter;

/** Members injection of PlayBackNewActivity: the activity component hands in its fields. */
public interface PlayBackNewActivityInjector {
  void injectPlayBackNewActivity(PlayBackNewActivity activity);

  static void injectYhMonitors(PlayBackNewActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }

  static void injectPlayBackListAdapter(PlayBackNewActivity instance, PlayBackListAdapter value) {
    instance.adapter = value;
  }

  static void injectMonitorMenuAdapter(PlayBackNewActivity instance, MonitorMenuAdapter value) {
    instance.monitorMenuAdapter = value;
  }
}
