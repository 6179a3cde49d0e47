package com.pelnono.device.activity;

public interface DeviceMainFragmentComponent extends DeviceMainFragmentInjector {
}
