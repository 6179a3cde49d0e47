package com.pelnono.device.activity;

public interface DeviceStatusListActivityComponent extends DeviceStatusListActivityInjector {
}
