package com.pelnono.basemoments.ui;

/** Sets the members that Hilt injects into FloorCommentListActivity. */
public final class FloorCommentListActivityInjector {
  private FloorCommentListActivityInjector() {
  }

  public static void injectContentModel(FloorCommentListActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }
}
