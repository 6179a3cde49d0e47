package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a AboutActivity.
 */
public interface AboutActivityInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
