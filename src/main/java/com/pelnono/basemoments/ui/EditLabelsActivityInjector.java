package com.pelnono.basemoments.ui;

/** Sets the members that Hilt injects into EditLabelsActivity. */
public final class EditLabelsActivityInjector {
  private EditLabelsActivityInjector() {
  }

  public static void injectContentModel(EditLabelsActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }
}
