package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ChooseInternalLineAdapter;

/**
 * Sets the injected members of ChooseInternalLineActivity, as the activity component calls it.
 */
public final class ChooseInternalLineActivityInjector {
  private ChooseInternalLineActivityInjector() {
  }

  public static void injectChooseInternalLineAdapter(ChooseInternalLineActivity instance, ChooseInternalLineAdapter adapter) {
    instance.adapter = adapter;
  }
}
