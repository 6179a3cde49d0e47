package com.pelnono.imbase.internal_line.ui;

import com.pelnono.imbase.internal_line.adapter.ChooseOutgoingIdentityAdapter;

/**
 * Sets the injected members of ChooseOutgoingIdentityActivity, as the activity component calls it.
 */
public final class ChooseOutgoingIdentityActivityInjector {
  private ChooseOutgoingIdentityActivityInjector() {
  }

  public static void injectChooseOutgoingIdentityAdapter(ChooseOutgoingIdentityActivity instance, ChooseOutgoingIdentityAdapter adapterExt) {
    instance.adapterExt = adapterExt;
  }
}
