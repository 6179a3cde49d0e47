package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

/** Members injection of MonitorRlvPageActivity: the activity component hands in its fields. */
public interface MonitorRlvPageActivityInjector {
  void injectMonitorRlvPageActivity(MonitorRlvPageActivity activity);

  static void injectYhMonitors(MonitorRlvPageActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }

  static void injectMonitorMenuAdapter(MonitorRlvPageActivity instance, MonitorMenuAdapter value) {
    instance.monitorMenuAdapter = value;
  }
}
