package com.pelnono.basemoments.ui;

/** Hilt's injector of UserPageDetailActivity, which the activity component implements; its static members set what Hilt injects. */
public interface UserPageDetailActivityInjector {
  void injectUserPageDetailActivity(UserPageDetailActivity userPageDetailActivity);

  public static void injectContentModel(UserPageDetailActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }
}
