package com.pelnono.idkey.activity;

public interface RegisterForOtherActivityInjector {
  void injectRegisterForOtherActivity(RegisterForOtherActivity registerForOtherActivity);

  static void injectIdKeyUserFaceAdapter(RegisterForOtherActivity instance, com.pelnono.idkey.adapter.IdKeyUserFaceAdapter mIdKeyUserFaceAdapter) {
    instance.mIdKeyUserFaceAdapter = mIdKeyUserFaceAdapter;
  }
}
