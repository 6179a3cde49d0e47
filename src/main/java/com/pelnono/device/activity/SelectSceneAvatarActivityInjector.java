package com.pelnono.device.activity;

public interface SelectSceneAvatarActivityInjector {
  void injectSelectSceneAvatarActivity(SelectSceneAvatarActivity selectSceneAvatarActivity);

  static void injectSelectSceneAvatarAdapter(SelectSceneAvatarActivity instance, com.pelnono.device.adapter.SelectSceneAvatarAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
