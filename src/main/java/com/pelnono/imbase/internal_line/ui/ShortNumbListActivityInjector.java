package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ShortNumbListAdapter;

/**
 * Sets the injected members of ShortNumbListActivity, as the activity component calls it.
 */
public final class ShortNumbListActivityInjector {
  private ShortNumbListActivityInjector() {
  }

  public static void injectShortNumbListAdapter(ShortNumbListActivity instance, ShortNumbListAdapter adapter) {
    instance.adapter = adapter;
  }
}
