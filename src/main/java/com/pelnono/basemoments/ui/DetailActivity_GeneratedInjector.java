package com.pelnono.basemoments.ui;

/** Hilt's injector of DetailActivity, which the activity component implements. */
public interface DetailActivity_GeneratedInjector {
  void injectDetailActivity(DetailActivity detailActivity);
}
