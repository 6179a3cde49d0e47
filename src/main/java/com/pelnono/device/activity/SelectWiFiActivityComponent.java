package com.pelnono.device.activity;

public interface SelectWiFiActivityComponent extends SelectWiFiActivityInjector {
}
