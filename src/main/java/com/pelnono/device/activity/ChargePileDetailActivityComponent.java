package com.pelnono.device.activity;

public interface ChargePileDetailActivityComponent extends ChargePileDetailActivityInjector {
}
