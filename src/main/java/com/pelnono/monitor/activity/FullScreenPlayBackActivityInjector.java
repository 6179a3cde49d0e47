package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.MonitorMenuAdapter;

/** Members injection of FullScreenPlayBackActivity: the activity component hands in its fields. */
public interface FullScreenPlayBackActivityInjector {
  void injectFullScreenPlayBackActivity(FullScreenPlayBackActivity activity);

  static void injectYhMonitors(FullScreenPlayBackActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }

  static void injectMonitorMenuAdapter(FullScreenPlayBackActivity instance, MonitorMenuAdapter value) {
    instance.monitorMenuAdapter = value;
  }
}
