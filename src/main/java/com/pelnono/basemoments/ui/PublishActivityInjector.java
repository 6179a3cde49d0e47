package com.pelnono.basemoments.ui;

/** Hilt's injector of PublishActivity, which the activity component implements; its static members set what Hilt injects. */
public interface PublishActivityInjector {
  void injectPublishActivity(PublishActivity publishActivity);

  public static void injectContentModel(PublishActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectGetUserInfo(PublishActivity instance, com.pelnono.base.model.GetUserInfo value) {
    instance.setUserInfo(value);
  }
}
