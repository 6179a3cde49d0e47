/*
 * Supplies ShortNumbListAdapter objects: get() delegates to newInstance(), which makes a new
 * adapter per call, and create() reuses one factory.
 */
package com.pelnono.imbase.internal_line.adapter;

import javax.inject.Provider;

public final class ShortNumbListAdapter_Factory implements Provider {
  @Override
  public ShortNumbListAdapter get() {
    return newInstance();
  }

  public static ShortNumbListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShortNumbListAdapter newInstance() {
    return new ShortNumbListAdapter();
  }

  private static final class InstanceHolder {
    /**
     * Built lazily, on the first create() call.
     */
    private static final ShortNumbListAdapter_Factory INSTANCE = new ShortNumbListAdapter_Factory();
  }
}
