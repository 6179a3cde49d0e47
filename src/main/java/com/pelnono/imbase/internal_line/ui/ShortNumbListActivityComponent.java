package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for ShortNumbListActivity: the activity component implements it and injects the activity's fields.
 */
public interface ShortNumbListActivityComponent {
  void injectShortNumbListActivity(ShortNumbListActivity shortNumbListActivity);
}
