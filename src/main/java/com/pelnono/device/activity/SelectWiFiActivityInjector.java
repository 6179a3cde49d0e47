package com.pelnono.device.activity;

public interface SelectWiFiActivityInjector {
  void injectSelectWiFiActivity(SelectWiFiActivity selectWiFiActivity);

  static void injectSelectWiFiAdapter(SelectWiFiActivity instance, com.pelnono.device.adapter.SelectWiFiAdapter selectWiFiAdapter) {
    instance.selectWiFiAdapter = selectWiFiAdapter;
  }
}
