package com.pelnono.basemoments.ui;

/** Sets the members that Hilt injects into DynamicFragment. */
public final class DynamicFragmentInjector {
  private DynamicFragmentInjector() {
  }

  public static void injectContentModel(DynamicFragment instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }

  public static void injectDynamicAdapter(DynamicFragment instance, com.pelnono.basemoments.adapter.DynamicAdapter value) {
    instance.setAdapter(value);
  }
}
