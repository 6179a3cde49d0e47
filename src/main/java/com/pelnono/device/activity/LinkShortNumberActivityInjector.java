package com.pelnono.device.activity;

public interface LinkShortNumberActivityInjector {
  void injectLinkShortNumberActivity(LinkShortNumberActivity linkShortNumberActivity);

  static void injectLinkShortNumberAdapter(LinkShortNumberActivity instance, com.pelnono.device.adapter.LinkShortNumberAdapter adapter) {
    instance.adapter = adapter;
  }
}
