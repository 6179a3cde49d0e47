package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

/** Members injection of FullScreenMonitorActivity: the activity component hands in its fields. */
public interface FullScreenMonitorActivityInjector {
  void injectFullScreenMonitorActivity(FullScreenMonitorActivity activity);

  static void injectMonitorMenuAdapter(FullScreenMonitorActivity instance, MonitorMenuAdapter value) {
    instance.monitorMenuAdapter = value;
  }

  static void injectYhMonitors(FullScreenMonitorActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }
}
