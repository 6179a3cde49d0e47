package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for ChooseInternalLineActivity: the activity component implements it and injects the activity's fields.
 */
public interface ChooseInternalLineComponent {
  void injectChooseInternalLineActivity(ChooseInternalLineActivity chooseInternalLineActivity);
}
