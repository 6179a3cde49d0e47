package com.pelnono.basemoments.ui;

/** Hilt's injector of MomentsSessionMembersActivity, which the activity component implements; its static members set what Hilt injects. */
public interface MomentsSessionMembersActivityInjector {
  void injectMomentsSessionMembersActivity(MomentsSessionMembersActivity momentsSessionMembersActivity);

  public static void injectContentModel(MomentsSessionMembersActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }
}
