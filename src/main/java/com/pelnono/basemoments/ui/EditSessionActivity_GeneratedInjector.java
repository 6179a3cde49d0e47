package com.pelnono.basemoments.ui;

/** Hilt's injector of EditSessionActivity, which the activity component implements. */
public interface EditSessionActivity_GeneratedInjector {
  void injectEditSessionActivity(EditSessionActivity editSessionActivity);
}
