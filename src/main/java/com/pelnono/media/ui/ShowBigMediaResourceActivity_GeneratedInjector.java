/*
 * Component-side hook through which Hilt injects a ShowBigMediaResourceActivity's fields.
 */
package com.pelnono.media.ui;

public interface ShowBigMediaResourceActivity_GeneratedInjector {
  void injectShowBigMediaResourceActivity(
      ShowBigMediaResourceActivity activity);
}
