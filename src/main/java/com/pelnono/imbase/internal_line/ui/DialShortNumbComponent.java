package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for DialShortNumbActivity: the activity component implements it and injects the activity's fields.
 */
public interface DialShortNumbComponent {
  void injectDialShortNumbActivity(DialShortNumbActivity dialShortNumbActivity);
}
