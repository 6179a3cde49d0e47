package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for InternalLineListActivity: the activity component implements it and injects the activity's fields.
 */
public interface InternalLineListActivityComponent {
  void injectInternalLineListActivity(InternalLineListActivity internalLineListActivity);
}
