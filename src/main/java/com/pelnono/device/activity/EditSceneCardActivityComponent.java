package com.pelnono.device.activity;

public interface EditSceneCardActivityComponent extends EditSceneCardActivityInjector {
}
