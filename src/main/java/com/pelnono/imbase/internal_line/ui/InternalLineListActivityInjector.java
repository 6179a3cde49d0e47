package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter;

/**
 * Sets the injected members of InternalLineListActivity, as the activity component calls it.
 */
public final class InternalLineListActivityInjector {
  private InternalLineListActivityInjector() {
  }

  public static void injectInternalLineListAdapter(InternalLineListActivity instance, InternalLineListAdapter adapter) {
    instance.adapter = adapter;
  }
}
