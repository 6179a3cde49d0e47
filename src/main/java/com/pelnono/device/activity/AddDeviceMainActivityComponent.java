package com.pelnono.device.activity;

public interface AddDeviceMainActivityComponent extends AddDeviceMainActivityInjector {
}
