package com.pelnono.device.activity;

public interface SelectSceneAvatarActivityComponent extends SelectSceneAvatarActivityInjector {
}
