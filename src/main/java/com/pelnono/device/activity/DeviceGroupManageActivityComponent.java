package com.pelnono.device.activity;

public interface DeviceGroupManageActivityComponent extends DeviceGroupManageActivityInjector {
}
