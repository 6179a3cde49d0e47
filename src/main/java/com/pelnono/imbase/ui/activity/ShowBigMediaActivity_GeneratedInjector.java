/*
 * Hilt_ShowBigMediaActivity casts its component to this and calls it in inject.
 */
package com.pelnono.imbase.ui.activity;

public interface ShowBigMediaActivity_GeneratedInjector {
  void injectShowBigMediaActivity(ShowBigMediaActivity showBigMediaActivity);
}
