package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a InfoCollectionSelectShowActivity.
 */
public interface InfoCollectionSelectShowActivityInjector {
  void injectInfoCollectionSelectShowActivity(InfoCollectionSelectShowActivity infoCollectionSelectShowActivity);
}
