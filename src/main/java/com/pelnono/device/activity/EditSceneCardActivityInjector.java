package com.pelnono.device.activity;

public interface EditSceneCardActivityInjector {
  void injectEditSceneCardActivity(EditSceneCardActivity editSceneCardActivity);

  static void injectSceneFlowAdapter(EditSceneCardActivity instance, com.pelnono.device.adapter.SceneFlowAdapter mSceneFlowAdapter) {
    instance.mSceneFlowAdapter = mSceneFlowAdapter;
  }
}
