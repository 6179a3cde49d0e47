package com.pelnono.base.ui;

/** Injects the container page; the app's activity component implements it. */
public interface ContainerActivityInjector {
  void injectContainerActivity(ContainerActivity activity);
}
