package com.pelnono.monitor.activity;

/** Members injection of EditTracePeopleActivity: the activity component hands in its fields. */
public interface EditTracePeopleActivityInjector {
  void injectEditTracePeopleActivity(EditTracePeopleActivity activity);
}
