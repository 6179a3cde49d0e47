package com.pelnono.basemoments.ui;

/** Hilt's injector of MomentSearchActivity, which the activity component implements. */
public interface MomentSearchActivity_GeneratedInjector {
  void injectMomentSearchActivity(MomentSearchActivity momentSearchActivity);
}
