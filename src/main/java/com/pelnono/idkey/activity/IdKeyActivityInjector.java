package com.pelnono.idkey.activity;

public interface IdKeyActivityInjector {
  void injectIdKeyMainActivity(IdKeyMainActivity idKeyMainActivity);
}
