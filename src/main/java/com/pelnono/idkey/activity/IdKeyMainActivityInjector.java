package com.pelnono.idkey.activity;

public interface IdKeyMainActivityInjector {

  static void injectIdKeyUserFaceAdapter(IdKeyMainActivity instance, com.pelnono.idkey.adapter.IdKeyUserFaceAdapter mFaceAdapter) {
    instance.mFaceAdapter = mFaceAdapter;
  }
}
