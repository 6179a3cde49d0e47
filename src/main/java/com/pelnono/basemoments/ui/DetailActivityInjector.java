package com.pelnono.basemoments.ui;

/** Sets the members that Hilt injects into DetailActivity. */
public final class DetailActivityInjector {
  private DetailActivityInjector() {
  }

  public static void injectContentModel(DetailActivity instance, com.pelnono.basemoments.db.table.ContentModel value) {
    instance.setContentModel(value);
  }
}
