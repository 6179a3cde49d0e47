package com.pelnono.setting;

/**
 * The object from generatedComponent() is cast to this type to inject a InfoCollectionDetailActivity.
 */
public interface InfoCollectionDetailActivityInjector {
  void injectInfoCollectionDetailActivity(InfoCollectionDetailActivity infoCollectionDetailActivity);
}
