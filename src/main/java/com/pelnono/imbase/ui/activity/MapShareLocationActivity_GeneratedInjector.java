/*
 * Hilt_MapShareLocationActivity casts its component to this and calls it in inject.
 */
package com.pelnono.imbase.ui.activity;

public interface MapShareLocationActivity_GeneratedInjector {
  void injectMapShareLocationActivity(MapShareLocationActivity mapShareLocationActivity);
}
