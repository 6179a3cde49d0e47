package com.pelnono.basemoments.ui;

/** Hilt's injector of MomentsPersonalPageFragment, which the fragment component implements; its static members set what Hilt injects. */
public interface MomentsPersonalPageFragmentInjector {
  void injectMomentsPersonalPageFragment(MomentsPersonalPageFragment momentsPersonalPageFragment);

  public static void injectContentModel(MomentsPersonalPageFragment instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectDynamicAdapter(MomentsPersonalPageFragment instance, com.pelnono.basemoments.adapter.DynamicAdapter value) {
    instance.setAdapter(value);
  }
}
