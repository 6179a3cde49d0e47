package com.pelnono.basemoments.ui;

/** Hilt's injector of SelectMomentsActivity, which the activity component implements. */
public interface SelectMomentsActivityInjector {
  void injectSelectMomentsActivity(SelectMomentsActivity selectMomentsActivity);
}
