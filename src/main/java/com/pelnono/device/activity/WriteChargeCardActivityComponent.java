package com.pelnono.device.activity;

public interface WriteChargeCardActivityComponent extends WriteChargeCardActivityInjector {
}
