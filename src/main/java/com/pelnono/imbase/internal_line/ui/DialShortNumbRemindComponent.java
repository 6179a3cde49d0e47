package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for DialShortNumbRemindActivity: the activity component implements it and injects the activity's fields.
 */
public interface DialShortNumbRemindComponent {
  void injectDialShortNumbRemindActivity(DialShortNumbRemindActivity dialShortNumbRemindActivity);
}
