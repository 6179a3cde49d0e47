package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.DialShortNumbAdapter;

/**
 * Sets the injected members of DialShortNumbActivity, as the activity component calls it.
 */
public final class DialShortNumbActivityInjector {
  private DialShortNumbActivityInjector() {
  }

  public static void injectDialShortNumbAdapter(DialShortNumbActivity instance, DialShortNumbAdapter adapter) {
    instance.adapter = adapter;
  }
}
