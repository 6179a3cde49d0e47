package com.pelnono.imbase.internal_line.ui;

/**
 * Hilt's entry point for ChooseOutgoingIdentityActivity: the activity component implements it and injects the activity's fields.
 */
public interface ChooseOutgoingIdentityComponent {
  void injectChooseOutgoingIdentityActivity(ChooseOutgoingIdentityActivity chooseOutgoingIdentityActivity);
}
