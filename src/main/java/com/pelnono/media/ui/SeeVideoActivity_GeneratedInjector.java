/*
 * Contract for injecting the fields of a SeeVideoActivity instance.
 */
package com.pelnono.media.ui;

public interface SeeVideoActivity_GeneratedInjector {
  void injectSeeVideoActivity(SeeVideoActivity seeVideoActivity);
}
