package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;

/** Members injection of TriggerAreaActivity: the activity component hands in its fields. */
public interface TriggerAreaActivityInjector {
  void injectTriggerAreaActivity(TriggerAreaActivity activity);

  static void injectYhMonitors(TriggerAreaActivity instance, YHMonitors value) {
    instance.yhMonitors = value;
  }
}
