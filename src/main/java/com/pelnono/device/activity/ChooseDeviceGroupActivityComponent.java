package com.pelnono.device.activity;

public interface ChooseDeviceGroupActivityComponent extends ChooseDeviceGroupActivityInjector {
}
