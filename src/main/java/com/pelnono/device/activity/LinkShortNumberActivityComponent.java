package com.pelnono.device.activity;

public interface LinkShortNumberActivityComponent extends LinkShortNumberActivityInjector {
}
