package com.pelnono.basemoments.ui;

/** Hilt's injector of DynamicFragment, which the fragment component implements. */
public interface DynamicFragment_GeneratedInjector {
  void injectDynamicFragment(DynamicFragment dynamicFragment);
}
