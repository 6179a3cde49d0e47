package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.ChooseLoginMonitorAdapter;

/** Members injection of ChooseLoginMonitorActivity: the activity component hands in its fields. */
public interface ChooseLoginMonitorActivityInjector {
  void injectChooseLoginMonitorActivity(ChooseLoginMonitorActivity activity);

  static void injectChooseLoginMonitorAdapter(ChooseLoginMonitorActivity instance, ChooseLoginMonitorAdapter value) {
    instance.adapter = value;
  }
}
