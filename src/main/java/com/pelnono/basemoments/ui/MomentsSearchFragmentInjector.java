package com.pelnono.basemoments.ui;

/** Hilt's injector of MomentsSearchFragment, which the fragment component implements; its static members set what Hilt injects. */
public interface MomentsSearchFragmentInjector {
  void injectMomentsSearchFragment(MomentsSearchFragment momentsSearchFragment);

  public static void injectContentModel(MomentsSearchFragment instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectDynamicAdapter(MomentsSearchFragment instance, com.pelnono.basemoments.adapter.DynamicAdapter value) {
    instance.setAdapter(value);
  }
}
