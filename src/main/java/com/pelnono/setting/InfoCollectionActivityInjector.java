package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a InfoCollectionActivity.
 */
public interface InfoCollectionActivityInjector {
  void injectInfoCollectionActivity(InfoCollectionActivity infoCollectionActivity);
}
