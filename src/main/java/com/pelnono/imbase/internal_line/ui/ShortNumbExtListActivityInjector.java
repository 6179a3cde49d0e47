package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ShortNumbExtListAdapter;

/**
 * Sets the injected members of ShortNumbExtListActivity, as the activity component calls it.
 */
public final class ShortNumbExtListActivityInjector {
  private ShortNumbExtListActivityInjector() {
  }

  public static void injectShortNumbExtListAdapter(ShortNumbExtListActivity instance, ShortNumbExtListAdapter adapterExt) {
    instance.adapterExt = adapterExt;
  }
}
