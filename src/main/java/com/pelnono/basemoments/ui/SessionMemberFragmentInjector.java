package com.pelnono.basemoments.ui;

/** Hilt's injector of SessionMemberFragment, which the fragment component implements; its static members set what Hilt injects. */
public interface SessionMemberFragmentInjector {
  void injectSessionMemberFragment(SessionMemberFragment sessionMemberFragment);

  public static void injectContentModel(SessionMemberFragment instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectSessionMemberAdapter(SessionMemberFragment instance, com.pelnono.basemoments.adapter.SessionMemberAdapter value) {
    instance.setAdapter(value);
  }
}
