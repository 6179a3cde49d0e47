package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter;

/**
 * Sets the injected members of DialShortNumbRemindActivity, as the activity component calls it.
 */
public final class DialShortNumbRemindActivityInjector {
  private DialShortNumbRemindActivityInjector() {
  }

  public static void injectDialShortNumbRemindAdapter(DialShortNumbRemindActivity instance, DialShortNumbRemindAdapter adapter) {
    instance.adapter = adapter;
  }
}
