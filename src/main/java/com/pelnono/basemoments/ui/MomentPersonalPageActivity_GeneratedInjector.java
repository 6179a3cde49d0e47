package com.pelnono.basemoments.ui;

/** Hilt's injector of MomentPersonalPageActivity, which the activity component implements. */
public interface MomentPersonalPageActivity_GeneratedInjector {
  void injectMomentPersonalPageActivity(MomentPersonalPageActivity momentPersonalPageActivity);
}
