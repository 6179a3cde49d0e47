/*
 * Contract for injecting the fields of a SeeAllVideoActivity instance.
 */
package com.pelnono.media.ui;

public interface SeeAllVideoActivity_GeneratedInjector {
  void injectSeeAllVideoActivity(SeeAllVideoActivity seeAllVideoActivity);
}
