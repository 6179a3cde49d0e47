package com.pelnono.device.activity;

public interface DeviceInstructActivityComponent extends DeviceInstructActivityInjector {
}
