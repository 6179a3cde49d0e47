/*
 * Supplies DialShortNumbRemindAdapter objects: get() and newInstance() return a new adapter each
 * time, and create() always returns the same factory.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class DialShortNumbRemindAdapter_Factory implements Provider {
  @Override
  public DialShortNumbRemindAdapter get() {
    return newInstance();
  }

  public static DialShortNumbRemindAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialShortNumbRemindAdapter newInstance() {
    return new DialShortNumbRemindAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Lives in a holder class so the factory is created only on the first create() call.
     */
    private static final DialShortNumbRemindAdapter_Factory INSTANCE = new DialShortNumbRemindAdapter_Factory();
  }
}
