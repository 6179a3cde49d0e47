/*
 * Hilt_BaseHomeActivity casts its component to this and calls it in inject.
 */
package com.pelnono.imbase.ui.activity;

public interface BaseHomeActivity_GeneratedInjector {
  void injectBaseHomeActivity(BaseHomeActivity baseHomeActivity);
}
