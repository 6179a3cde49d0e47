package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a SettingsActivity.
 */
public interface SettingsActivityInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
