package com.pelnono.basemoments.ui;

/** Hilt's injector of UserPageActivity, which the activity component implements; its static members set what Hilt injects. */
public interface UserPageActivityInjector {
  void injectUserPageActivity(UserPageActivity userPageActivity);

  public static void injectContentModel(UserPageActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectUserPageAdapter(UserPageActivity instance, com.pelnono.basemoments.adapter.UserPageAdapter value) {
    instance.setAdapter(value);
  }
}
