package com.pelnono.basemoments.ui;

/** Hilt's injector of SelectMomentTypeActivity, which the activity component implements; its static members set what Hilt injects. */
public interface SelectMomentTypeActivityInjector {
  void injectSelectMomentTypeActivity(SelectMomentTypeActivity selectMomentTypeActivity);

  public static void injectContentModel(SelectMomentTypeActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectGetUserInfo(SelectMomentTypeActivity instance, com.pelnono.base.model.GetUserInfo value) {
    instance.setUserInfo(value);
  }

  public static void injectMomentTypeAdapter(SelectMomentTypeActivity instance, com.pelnono.basemoments.adapter.MomentTypeAdapter value) {
    instance.setAdapter(value);
  }
}
