package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for ShortNumbExtListActivity: the activity component implements it and injects the activity's fields.
 */
public interface ShortNumbExtListActivityComponent {
  void injectShortNumbExtListActivity(ShortNumbExtListActivity shortNumbExtListActivity);
}
